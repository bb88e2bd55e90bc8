package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class DrawingCache {
    public android.graphics.Bitmap bitmap;
    public android.graphics.Rect bitmapBounds = new android.graphics.Rect();
    private final android.graphics.Paint strokePaint;
    private final android.graphics.Paint fillPaint;

    public DrawingCache(android.graphics.Paint strokePaint, android.graphics.Paint fillPaint) {
        this.strokePaint = strokePaint;
        this.fillPaint = fillPaint;
    }

    public boolean hasValidBitmap() { return bitmap != null; }

    public void cancelRender() { }

    public void reset() {
        bitmap = null;
        bitmapBounds.setEmpty();
    }

    /** The shapes are not rasterised by this stand-in: rendering completes at once. */
    public rx.Completable render(android.graphics.Rect bounds, java.util.List<? extends DirtyState> shapes, android.graphics.Matrix matrix, float scale, long debounceMs) {
        bitmapBounds.set(bounds);
        return rx.Completable.complete();
    }
}
