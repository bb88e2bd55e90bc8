/*
 * Gives a ViewGroup every DocumentListener callback as an empty default, so a subclass overrides
 * only the events it reacts to while still doing its own layout. Void callbacks do nothing, the
 * two click callbacks return false and onDocumentSave returns true.
 */
package com.pspdfkit.framework;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.listeners.DocumentListener;

/**
 * A default implementation for the DocumentListener that will do no-op element if a method was called.
 * This is a version based on a viewgroup.
 */
public abstract class DocumentViewGroup extends ViewGroup implements DocumentListener {

    public DocumentViewGroup(Context context) {
        super(context);
    }

    public DocumentViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DocumentViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The ViewGroup constructor that takes a default style resource exists only from API 21, as
     * the annotation marks; code on older levels must use one of the other three constructors.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DocumentViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override public void onDocumentLoaded(PSPDFDocument document) {}
    @Override public void onDocumentLoadFailed(Throwable exception) {}
    @Override public void onDocumentZoomed(PSPDFDocument document, int page, float scale) {}
    @Override public void onPageChanged(PSPDFDocument document, int page) {}
    /**
     * Both click callbacks answer false here, unlike the save callback below, which answers true.
     */
    @Override public boolean onDocumentClick() { return false; }
    @Override public boolean onPageClick(PSPDFDocument document, int page, MotionEvent event, PointF pagePosition, Annotation clickedAnnotation) { return false; }
    @Override public boolean onDocumentSave(PSPDFDocument document, DocumentSaveOptions options) { return true; }
    @Override public void onDocumentSaved(PSPDFDocument document) {}
    @Override public void onDocumentSaveFailed(Throwable exception) { }

}
