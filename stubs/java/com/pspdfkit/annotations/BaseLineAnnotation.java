package com.pspdfkit.annotations;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public abstract class BaseLineAnnotation extends Annotation {
    private float lineWidth = 1f;

    protected BaseLineAnnotation(int pageIndex) {
        super(pageIndex);
    }

    public float getLineWidth() { return lineWidth; }

    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }
}
