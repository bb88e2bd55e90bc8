/*
 * Mapping function that clears a bitmap to transparent and has the annotation provider draw one
 * annotation into it, returning that same bitmap object.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;

import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.framework.jni.NativeAnnotation;

import rx.functions.Func1;

final class AnnotationRenderFunc implements Func1 {

    final AnnotationProvider provider;

    final NativeAnnotation annotation;

    final int left;

    final int top;

    final int width;

    final int height;

    AnnotationRenderFunc(AnnotationProvider p, NativeAnnotation a, int w, int h) {
        provider = p;
        annotation = a;
        // Drawing always starts at the bitmap's top-left corner.
        left = 0;
        top = 0;
        width = w;
        height = h;
    }

    @Override
    public Object call(Object reusableBitmap) {
        Bitmap bitmap = (Bitmap)reusableBitmap;
        bitmap.setHasAlpha(true);
        // Setting every pixel to transparent removes anything left from earlier drawing, so only
        // this annotation shows.
        bitmap.eraseColor(0);

        provider.renderAnnotation(
                annotation,
                bitmap,
                left,
                top,
                width,
                height
        );

        return bitmap;
    }
}
