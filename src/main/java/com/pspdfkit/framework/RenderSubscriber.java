/*
 * Ends a render. On completion it clears the renderer's stored subscription, so cancelRender will
 * not unsubscribe a finished render, and it completes the Completable that render returned.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;

final class RenderSubscriber extends CompletionObserver<Bitmap> {
    final RenderAction renderAction;
    final rx.CompletableEmitter subscriber;

    RenderSubscriber(RenderAction renderAction, rx.CompletableEmitter s) {
        this.renderAction = renderAction;
        this.subscriber = s;
    }

    @Override // com.pspdfkit.framework.CompletionObserver
    public final void onCompleted() {
        this.renderAction.shapeRenderer.subscription = null;
        this.subscriber.onCompleted();
    }
}
