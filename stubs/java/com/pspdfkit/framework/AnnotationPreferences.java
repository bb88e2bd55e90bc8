package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class AnnotationPreferences {

    public String getNoteAnnotationIcon(com.pspdfkit.annotations.AnnotationType annotationType) { return null; }

    public int getColor(com.pspdfkit.annotations.AnnotationType annotationType) { return 0; }

    public void setColor(com.pspdfkit.annotations.AnnotationType annotationType, int color) { }

    public void setNoteAnnotationIcon(com.pspdfkit.annotations.AnnotationType annotationType, String string) { }
}
