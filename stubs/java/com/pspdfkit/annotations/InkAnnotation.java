package com.pspdfkit.annotations;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class InkAnnotation extends BaseLineAnnotation {
    private java.util.List<java.util.List<android.graphics.PointF>> lines = new java.util.ArrayList<>();

    public InkAnnotation(int pageIndex) {
        super(pageIndex);
    }

    @Override
    public AnnotationType getType() { return AnnotationType.INK; }

    public java.util.List<java.util.List<android.graphics.PointF>> getLines() { return lines; }

    public void setLines(java.util.List<java.util.List<android.graphics.PointF>> lines) { this.lines = lines; }

    public void updateTransformationProperties(android.graphics.RectF oldBoundingBox, android.graphics.RectF newBoundingBox) { }
}
