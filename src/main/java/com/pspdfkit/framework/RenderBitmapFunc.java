/*
 * Draws the shapes into a bitmap on the render worker and returns that bitmap. A bitmap whose size
 * matches the bounds is cleared and reused. Any other bitmap is recycled and replaced by a new
 * ARGB_8888 bitmap of the bounds' size.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import java.util.List;

final class RenderBitmapFunc implements rx.functions.Func1 {
    final Rect bounds;
    final float scale;
    final ShapeRenderer shapeRenderer;
    final List shapes;

    RenderBitmapFunc(ShapeRenderer shapeRenderer, Rect bounds, List shapes, float defaultScale) {
        this.shapeRenderer = shapeRenderer;
        this.bounds = bounds;
        this.shapes = shapes;
        this.scale = defaultScale;
    }

    @Override
    public final Object call(Object bitmap) {
        Bitmap outBitmap;
        Bitmap out = (Bitmap) bitmap;
        // Bounds with zero width or height make createBitmap throw.
        if (out == null || out.getWidth() != this.bounds.width() || out.getHeight() != this.bounds.height()) {
            if (out != null) {
                // Dropped from the renderer first, so a render cancelled before its bitmap is
                // stored leaves no recycled bitmap behind.
                this.shapeRenderer.bitmap = null;
                out.recycle();
            }
            out = Bitmap.createBitmap(this.bounds.width(), this.bounds.height(), Bitmap.Config.ARGB_8888);
            this.shapeRenderer.renderCanvas.setBitmap(out);
            outBitmap = out;
        } else {
            this.shapeRenderer.renderCanvas.setBitmap(out);
            // A transparent clear, so nothing from the previous render shows through.
            this.shapeRenderer.renderCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            outBitmap = out;
        }
        this.shapeRenderer.renderCanvas.save();
        // Shifts drawing so the bounds' top-left lands at the bitmap origin. For example, bounds
        // with left 100 and top 50 put point (100, 50) at (0, 0). The restore below undoes the
        // shift.
        this.shapeRenderer.renderCanvas.translate(-this.bounds.left, -this.bounds.top);
        for (DirtyState ln : (List<DirtyState>) this.shapes) {
            // CLEAN shapes are skipped; all others, including ones already RENDERED, are drawn.
            if (ln.reason != DirtyState.DirtyReason.CLEAN) {
                ln.draw(this.shapeRenderer.renderCanvas, this.shapeRenderer.fillPaint, this.shapeRenderer.strokePaint, this.shapeRenderer.renderMatrix, this.scale);
            }
        }
        this.shapeRenderer.renderCanvas.restore();
        return outBitmap;
    }
}
