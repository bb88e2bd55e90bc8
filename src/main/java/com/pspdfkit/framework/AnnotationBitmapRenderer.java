/*
 * Wraps the given bitmap in a one-item stream that, on a scheduler from the provider, clears it
 * and draws the native annotation into it at the bitmap's own size.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;

import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.framework.jni.NativeAnnotation;

import rx.Observable;

public final class AnnotationBitmapRenderer {

    public static Observable<Bitmap> renderAnnotationBitmap(SchedulerProvider schedulerProvider, NativeAnnotation nativeAnnotation, AnnotationProvider annotationProvider, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Observable<Bitmap> observableNative = Observable.just(
                bitmap
        );

        // single() makes the stream emit exactly one bitmap or else an error.
        return observableNative.map(new AnnotationRenderFunc(annotationProvider, nativeAnnotation, width, height))
            .subscribeOn(schedulerProvider.getScheduler(5))
            .single();
    }
}
