package com.pspdfkit.annotations;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class StampAnnotation extends Annotation {
    private final byte[] imageData;
    private String localizedSubject;
    private String subtext;

    public StampAnnotation(int pageIndex, android.graphics.RectF rect, byte[] imageData) {
        super(pageIndex);
        setBoundingBox(rect);
        this.imageData = imageData;
    }

    @Override
    public AnnotationType getType() { return AnnotationType.STAMP; }

    public String getLocalizedSubject() { return localizedSubject; }

    public void setLocalizedSubject(String localizedSubject) { this.localizedSubject = localizedSubject; }

    public String getSubtext() { return subtext; }

    public void setSubtext(String subtext) { this.subtext = subtext; }
}
