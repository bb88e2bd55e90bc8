package com.pspdfkit.annotations;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class PolylineAnnotation extends BaseLineAnnotation {
    private java.util.List<android.graphics.PointF> points;
    private androidx.core.util.Pair<LineEndType, LineEndType> lineEnds =
            new androidx.core.util.Pair<>(LineEndType.NONE, LineEndType.NONE);

    public PolylineAnnotation(int pageIndex, java.util.List<android.graphics.PointF> points) {
        super(pageIndex);
        this.points = points;
    }

    @Override
    public AnnotationType getType() { return AnnotationType.POLYLINE; }

    public java.util.List<android.graphics.PointF> getPoints() { return points; }

    public void setPoints(java.util.List<android.graphics.PointF> points) { this.points = points; }

    public androidx.core.util.Pair<LineEndType, LineEndType> getLineEnds() { return lineEnds; }

    public void setLineEnds(LineEndType start, LineEndType end) {
        this.lineEnds = new androidx.core.util.Pair<>(start, end);
    }

    public void setLineStyle(BorderStyle lineStyle) { setBorderStyle(lineStyle); }

    public void setDashArray(java.util.List<Integer> list) { }
}
