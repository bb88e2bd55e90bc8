package com.pspdfkit.annotations;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class HighlightAnnotation extends TextMarkupAnnotation {
    public HighlightAnnotation(int pageIndex, java.util.List<android.graphics.RectF> rects) {
        super(pageIndex, rects);
    }

    @Override
    public AnnotationType getType() { return AnnotationType.HIGHLIGHT; }
}
