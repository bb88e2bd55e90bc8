/*
 * Performs one shape render each time the Completable from ShapeRenderer.render is subscribed. It
 * cancels the renderer's previous render. With no shapes, it records the bounds and completes.
 * Otherwise it builds an Rx chain that waits for the debounce delay, draws the shapes into a
 * bitmap on the renderer's worker, and hands the result back on the main thread. The subscription
 * is stored on the renderer so cancelRender or the next render can stop it.
 */
package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

final class RenderAction implements rx.functions.Action1 {
    final Rect bounds;
    final long delayMillis;
    final Matrix matrix;
    final float scale;
    final ShapeRenderer shapeRenderer;
    final List shapes;

    RenderAction(ShapeRenderer shapeRenderer, Rect bounds, List shapes, Matrix renderMatrix, float defaultScale, long bitmapDebounceMs) {
        this.shapeRenderer = shapeRenderer;
        this.bounds = bounds;
        this.shapes = shapes;
        this.matrix = renderMatrix;
        this.scale = defaultScale;
        this.delayMillis = bitmapDebounceMs;
    }

    @Override
    public final void call(Object emitter) {
        rx.CompletableEmitter subscriber = (rx.CompletableEmitter) emitter;
        // Cancelling first means a render requested within the debounce delay of the last one
        // replaces it before any drawing starts.
        this.shapeRenderer.cancelRender();
        ShapeRenderer shapeRenderer = this.shapeRenderer;
        Rect bounds = this.bounds;
        List shapes = this.shapes;
        Matrix renderMatrix = this.matrix;
        float defaultScale = this.scale;
        long bitmapDebounceMs = this.delayMillis;

        Observable observable;
        // With no shapes, the bounds become the bitmap's bounds and the Completable finishes
        // without drawing. bitmapValid stays false from cancelRender.
        if (shapes.size() == 0) {
            shapeRenderer.bitmapBounds = bounds;
            observable = Observable.empty();
        } else {
            shapeRenderer.bitmapValid = false;
            // The copies keep the running render from seeing later changes the caller makes to its
            // list or rect.
            Rect boundsCopy = new Rect(bounds);
            List shapesCopy = new ArrayList(shapes);
            shapeRenderer.renderMatrix.set(renderMatrix);
            // The bitmap passed on is whatever the renderer holds at this moment; RenderBitmapFunc
            // reuses or replaces it. delaySubscription holds back the whole chain for the debounce
            // time.
            observable = Observable.just(shapeRenderer.bitmap)
                    .subscribeOn(shapeRenderer.executor.getScheduler(5))
                    .map(new RenderBitmapFunc(shapeRenderer, boundsCopy, shapesCopy, defaultScale))
                    .delaySubscription(bitmapDebounceMs, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new StoreBitmapAction(shapeRenderer, shapesCopy, boundsCopy))
                    .doOnCompleted(new SetBoundsAction(shapeRenderer, boundsCopy))
                    .doOnUnsubscribe(new ResetStatesAction(shapeRenderer, shapesCopy));
        }
        shapeRenderer.subscription = observable.subscribe(new RenderSubscriber(this, subscriber));
    }
}
