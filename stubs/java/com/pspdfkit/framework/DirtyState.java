package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public abstract class DirtyState {
    public enum DirtyReason { CLEAN, DIRTY, DRAWING, FINISHED, RENDERED, UNCHANGED, BOUNDS }

    public DirtyReason reason = DirtyReason.CLEAN;
    public DirtyReason dirtyReason = DirtyReason.UNCHANGED;
    public boolean isDrawing;

    public void draw(android.graphics.Canvas canvas, android.graphics.Paint strokePaint, android.graphics.Paint fillPaint, android.graphics.Matrix matrix, float scale) { }

    public void drawStatic(android.graphics.Canvas canvas, android.graphics.Paint strokePaint, android.graphics.Paint fillPaint, android.graphics.Matrix matrix, float scale) {
        draw(canvas, strokePaint, fillPaint, matrix, scale);
    }

    public void drawLive(android.graphics.Canvas canvas, android.graphics.Paint strokePaint, android.graphics.Paint fillPaint, android.graphics.Matrix matrix, float scale) {
        draw(canvas, strokePaint, fillPaint, matrix, scale);
    }

    public void addPoint(android.graphics.PointF point) { }

    public void finish() { isDrawing = false; }

    public void cancel() { isDrawing = false; }

    public com.pspdfkit.annotations.Annotation toAnnotation(int pageIndex, android.graphics.Matrix matrix, float scale) { return null; }

}
