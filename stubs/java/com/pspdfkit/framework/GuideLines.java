package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class GuideLines {
    public final android.graphics.Path path = new android.graphics.Path();
    public final android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
    public float snapTolerance;
    public float lineExtension;

    public GuideLines(com.pspdfkit.configuration.annotations.AnnotationEditingConfiguration configuration) {
        paint.setStyle(android.graphics.Paint.Style.STROKE);
    }
}
