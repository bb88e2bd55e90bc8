/*
 * Holds the cached bitmap of rendered shapes and the state the render helpers share: bounds, a
 * validity flag, the drawing canvas, the render matrix, paints, the worker and the current
 * subscription. render returns a Completable, and subscribing to it starts a RenderAction.
 * StoreBitmapAction later sets the bitmap and validity, while cancelRender and reset clear them.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.List;

import rx.Subscription;

public final class ShapeRenderer implements Poolable {
    public Bitmap bitmap;
    public Rect bitmapBounds;
    boolean bitmapValid;
    final Canvas renderCanvas;
    final Paint fillPaint;
    final ThreadAssertion executor;
    final Matrix renderMatrix;
    Subscription subscription;
    final Paint strokePaint;

    public ShapeRenderer(Paint fillPaint, Paint strokePaint) {
        this.bitmapValid = false;
        this.bitmap = null;
        this.bitmapBounds = new Rect();
        this.renderMatrix = new Matrix();
        this.renderCanvas = new Canvas();
        // The paints are copied so the caller's later changes do not reach the render. The stroke
        // paint may be null.
        this.fillPaint = new Paint(fillPaint);
        if (strokePaint != null) {
            this.strokePaint = new Paint(strokePaint);
        } else {
            this.strokePaint = null;
        }
        SdkState.ensureReady();
        this.executor = MainThread.createThreadAssertion("pspdfkit-shape-render");
    }

    public final rx.Completable render(Rect bounds, List<? extends DirtyState> shapes, Matrix renderMatrix, float defaultScale, long bitmapDebounceMs) {
        return rx.Completable.fromEmitter(new RenderAction(this, bounds, shapes, renderMatrix, defaultScale, bitmapDebounceMs));
    }

    public final boolean hasValidBitmap() {
        // True only after a render has stored a bitmap and no cancel, reset or recycle has
        // happened since.
        return this.bitmapValid && this.bitmap != null && !this.bitmap.isRecycled();
    }

    public final void cancelRender() {
        this.bitmapValid = false;
        if (this.subscription != null) {
            this.subscription.unsubscribe();
            this.subscription = null;
        }
    }

    @Override // com.pspdfkit.framework.Poolable
    public final void reset() {
        cancelRender();
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }
}
