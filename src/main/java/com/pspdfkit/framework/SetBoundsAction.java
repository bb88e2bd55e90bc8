/*
 * When a render completes, records its bounds as the renderer's bitmap bounds.
 */
package com.pspdfkit.framework;

import android.graphics.Rect;

final class SetBoundsAction implements rx.functions.Action0 {
    final Rect bounds;
    final ShapeRenderer shapeRenderer;

    SetBoundsAction(ShapeRenderer shapeRenderer, Rect bounds) {
        this.shapeRenderer = shapeRenderer;
        this.bounds = bounds;
    }

    @Override
    public final void call() {
        this.shapeRenderer.bitmapBounds = this.bounds;
    }
}
