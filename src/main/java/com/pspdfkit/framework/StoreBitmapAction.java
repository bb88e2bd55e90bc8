/*
 * On the main thread, receives the freshly drawn bitmap and marks each DIRTY shape as RENDERED,
 * leaving CLEAN shapes as they are. It then publishes the bitmap, its bounds and the validity flag
 * on the renderer. The flag is set last, after the bitmap that hasValidBitmap checks.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Iterator;
import java.util.List;

final class StoreBitmapAction implements rx.functions.Action1 {
    final Rect bounds;
    final ShapeRenderer shapeRenderer;
    final List shapes;

    StoreBitmapAction(ShapeRenderer shapeRenderer, List shapes, Rect bounds) {
        this.shapeRenderer = shapeRenderer;
        this.shapes = shapes;
        this.bounds = bounds;
    }

    @Override
    public final void call(Object arg) {
        Bitmap rendered = (Bitmap) arg;
        Iterator it = this.shapes.iterator();
        while (it.hasNext()) {
            DirtyState ln = (DirtyState) it.next();
            if (ln.reason == DirtyState.DirtyReason.DIRTY) {
                ln.reason = DirtyState.DirtyReason.RENDERED;
            }
        }
        this.shapeRenderer.bitmap = rendered;
        this.shapeRenderer.bitmapBounds = this.bounds;
        this.shapeRenderer.bitmapValid = true;
    }
}
