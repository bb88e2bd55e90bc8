package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class InkDrawingState extends DirtyState {
    public int color;
    public float lineWidth;
    private final java.util.List<android.graphics.PointF> points = new java.util.ArrayList<>();

    public InkDrawingState(int color, float lineWidth) {
        this.color = color;
        this.lineWidth = lineWidth;
    }

    @Override
    public void addPoint(android.graphics.PointF point) { points.add(point); }

    /** The stroke's points mapped through the given matrix. */
    public java.util.List<android.graphics.PointF> toPoints(android.graphics.Matrix matrix, float scale) {
        java.util.List<android.graphics.PointF> result = new java.util.ArrayList<>(points.size());
        float[] xy = new float[2];
        for (android.graphics.PointF point : points) {
            xy[0] = point.x;
            xy[1] = point.y;
            matrix.mapPoints(xy);
            result.add(new android.graphics.PointF(xy[0], xy[1]));
        }
        return result;
    }
}
