package com.pspdfkit.annotations;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class LineAnnotation extends BaseLineAnnotation {
    private androidx.core.util.Pair<android.graphics.PointF, android.graphics.PointF> points;
    private androidx.core.util.Pair<LineEndType, LineEndType> lineEnds =
            new androidx.core.util.Pair<>(LineEndType.NONE, LineEndType.NONE);

    public LineAnnotation(int pageIndex, android.graphics.PointF start, android.graphics.PointF end) {
        super(pageIndex);
        setPoints(start, end);
    }

    @Override
    public AnnotationType getType() { return AnnotationType.LINE; }

    public androidx.core.util.Pair<android.graphics.PointF, android.graphics.PointF> getPoints() { return points; }

    public void setPoints(android.graphics.PointF start, android.graphics.PointF end) {
        this.points = new androidx.core.util.Pair<>(start, end);
    }

    public androidx.core.util.Pair<LineEndType, LineEndType> getLineEnds() { return lineEnds; }

    public void setLineEnds(LineEndType start, LineEndType end) {
        this.lineEnds = new androidx.core.util.Pair<>(start, end);
    }
}
