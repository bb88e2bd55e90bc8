/*
 * Keeps drawing settings in public fields, copying width, style and dashes into thickness,
 * borderStyle and borderDashArray; transformPoints ignores its matrix and scale, and the other
 * methods do nothing.
 */
package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public abstract class AnnotationDrawingModel extends DirtyState {
    public java.util.List<android.graphics.PointF> points = new java.util.ArrayList<>();
    public int color;
    public int fillColor;
    public int lineWidth;
    public com.pspdfkit.annotations.BorderStyle lineStyle;
    public java.util.List<Integer> dashArray;
    public boolean closed;
    public int thickness;
    public com.pspdfkit.annotations.BorderStyle borderStyle;
    public java.util.List<Integer> borderDashArray;
    public com.pspdfkit.framework.views.page.PageLayout.PageState state;

    public AnnotationDrawingModel(int color, int fillColor, int lineWidth, com.pspdfkit.annotations.BorderStyle lineStyle, java.util.List<Integer> dashArray) {
        this.color = color;
        this.fillColor = fillColor;
        this.lineWidth = lineWidth;
        this.lineStyle = lineStyle;
        this.dashArray = dashArray;
        this.thickness = lineWidth;
        this.borderStyle = lineStyle;
        this.borderDashArray = dashArray;
    }

    public java.util.List<android.graphics.PointF> transformPoints(android.graphics.Matrix matrix, float scale) { return new java.util.ArrayList<>(points); }

    protected void draw(android.graphics.Canvas canvas, android.graphics.Paint strokePaint, android.graphics.Paint fillPaint, float scale) { }

    protected void updateScale(android.graphics.Matrix scaleMatrix, float scale) { }

    public boolean updateFromAnnotation(com.pspdfkit.annotations.Annotation annotation, android.graphics.Matrix matrix, float arrowLengthScale) { return false; }

}
