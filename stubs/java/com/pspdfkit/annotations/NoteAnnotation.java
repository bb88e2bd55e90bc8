package com.pspdfkit.annotations;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class NoteAnnotation extends Annotation {
    private String iconName;

    public NoteAnnotation(int pageIndex, android.graphics.RectF rect, String contents, String iconName) {
        super(pageIndex);
        setBoundingBox(rect);
        setContents(contents);
        this.iconName = iconName;
    }

    @Override
    public AnnotationType getType() { return AnnotationType.NOTE; }

    @Override
    public boolean isResizable() { return false; }

    public String getIconName() { return iconName; }

    public void setIconName(String iconName) { this.iconName = iconName; }

}
