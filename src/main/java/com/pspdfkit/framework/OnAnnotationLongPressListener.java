/*
 * Declares one callback, onLongPress, taking a document, page index, MotionEvent, PointF and
 * Annotation and returning a boolean.
 */
package com.pspdfkit.framework;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.PSPDFDocument;

public interface OnAnnotationLongPressListener {
    boolean onLongPress(PSPDFDocument document, int pageIndex, MotionEvent event, PointF pdfPoint, Annotation annotation);
}
