/*
 * Paint factories and createAnnotation return null; drawing and point methods do nothing.
 */
package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public abstract class BaseAnnotationState extends AnnotationDrawingModel {

    public static android.graphics.Paint createStrokePaint() { return null; }

    public static android.graphics.Paint createFillPaint() { return null; }

    public static android.graphics.Paint createDrawPaint() { return null; }

    /**
     * borderStyle and borderDashArray hide the parent's fields; super sets those, these lines set
     * this class's.
     */
    public BaseAnnotationState(int color, int fillColor, int borderWidth, com.pspdfkit.annotations.BorderStyle borderStyle, java.util.List<Integer> borderDashArray) {
        super(color, fillColor, borderWidth, borderStyle, borderDashArray);
        this.borderWidth = borderWidth;
        this.borderStyle = borderStyle;
        this.borderDashArray = borderDashArray;
    }

    public void configurePaints(android.graphics.Paint paint, android.graphics.Paint paint1, android.graphics.Matrix matrix, float f) { }

    public float borderWidth;

    public java.util.List<Integer> borderDashArray;

    public void addPoint(android.graphics.PointF point) { }

    public void drawAnnotation(android.graphics.Canvas canvas, android.graphics.Paint strokePaint, android.graphics.Paint fillPaint, android.graphics.Matrix scaleMatrix, float zoomScale) { }

    public void drawScaled( android.graphics.Canvas canvas, android.graphics.Paint strokePaint, android.graphics.Paint fillPaint, android.graphics.Matrix matrix, float scale) { }

    public boolean updateFromAnnotation( com.pspdfkit.annotations.Annotation annotation, android.graphics.Matrix scaleMatrix, float zoomScale) { return false; }

    public com.pspdfkit.annotations.Annotation createAnnotation( int pageIndex, android.graphics.Matrix scaleMatrix, float sceneToPdfFactor) { return null; }

    public com.pspdfkit.annotations.BorderStyle borderStyle;
}
