package com.pspdfkit.annotations;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public abstract class TextMarkupAnnotation extends Annotation {
    private java.util.List<android.graphics.RectF> rects;

    protected TextMarkupAnnotation(int pageIndex, java.util.List<android.graphics.RectF> rects) {
        super(pageIndex);
        this.rects = rects;
    }

    public java.util.List<android.graphics.RectF> getRects() { return rects; }

    public void setRects(java.util.List<android.graphics.RectF> rects) { this.rects = rects; }
}
