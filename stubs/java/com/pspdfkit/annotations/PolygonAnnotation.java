package com.pspdfkit.annotations;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class PolygonAnnotation extends BaseLineAnnotation {
    private java.util.List<android.graphics.PointF> points;

    public PolygonAnnotation(int pageIndex, java.util.List<android.graphics.PointF> points) {
        super(pageIndex);
        this.points = points;
    }

    @Override
    public AnnotationType getType() { return AnnotationType.POLYGON; }

    public java.util.List<android.graphics.PointF> getPoints() { return points; }

    public void setPoints(java.util.List<android.graphics.PointF> points) { this.points = points; }

    public void setLineStyle(BorderStyle lineStyle) { setBorderStyle(lineStyle); }

    public void setDashArray(java.util.List<Integer> list) { }
}
