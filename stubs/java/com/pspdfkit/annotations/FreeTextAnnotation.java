package com.pspdfkit.annotations;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class FreeTextAnnotation extends Annotation {
    private int textColor;
    private float textSize;

    public FreeTextAnnotation(int pageIndex, android.graphics.RectF rect, String contents) {
        super(pageIndex);
        setBoundingBox(rect);
        setContents(contents);
    }

    @Override
    public AnnotationType getType() { return AnnotationType.FREETEXT; }

    public int getTextColor() { return 0; }

    public void setTextColor(int textColor) { this.textColor = textColor; }

    public float getTextSize() { return textSize; }

    public void setTextSize(float textSize) { this.textSize = textSize; }
}
