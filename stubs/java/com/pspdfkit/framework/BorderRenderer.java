package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class BorderRenderer extends DirtyState {
    public int color;
    public int fillColor;
    public int lineWidth;
    public com.pspdfkit.annotations.BorderStyle borderStyle;
    public java.util.List<Integer> dashArray;
    private androidx.core.util.Pair<com.pspdfkit.annotations.LineEndType, com.pspdfkit.annotations.LineEndType> lineEnds;
    private final android.graphics.Rect bounds = new android.graphics.Rect();

    public BorderRenderer() { }

    public BorderRenderer(int color, int fillColor, int lineWidth, com.pspdfkit.annotations.BorderStyle borderStyle, java.util.List<Integer> dashArray,
            androidx.core.util.Pair<com.pspdfkit.annotations.LineEndType, com.pspdfkit.annotations.LineEndType> lineEnds) {
        this.color = color;
        this.fillColor = fillColor;
        this.lineWidth = lineWidth;
        this.borderStyle = borderStyle;
        this.dashArray = dashArray;
        this.lineEnds = lineEnds;
    }

    public void setLineEnds(androidx.core.util.Pair<com.pspdfkit.annotations.LineEndType, com.pspdfkit.annotations.LineEndType> lineEnds) {
        this.lineEnds = lineEnds;
    }

    public void setPoints(int left, int top, int right, int bottom) {
        bounds.set(left, top, right, bottom);
    }

    /** Strokes the border rectangle with the given paint; line ends are not drawn by this stand-in. */
    @Override
    public void draw(android.graphics.Canvas canvas, android.graphics.Paint strokePaint, android.graphics.Paint fillPaint, android.graphics.Matrix matrix, float scale) {
        strokePaint.setColor(color);
        strokePaint.setStrokeWidth(lineWidth * scale);
        canvas.drawRect(bounds, strokePaint);
    }
}
