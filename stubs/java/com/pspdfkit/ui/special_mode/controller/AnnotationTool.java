package com.pspdfkit.ui.special_mode.controller;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public enum AnnotationTool {
    NONE(null),
    NOTE(com.pspdfkit.annotations.AnnotationType.NOTE),
    HIGHLIGHT(com.pspdfkit.annotations.AnnotationType.HIGHLIGHT),
    FREETEXT(com.pspdfkit.annotations.AnnotationType.FREETEXT),
    INK(com.pspdfkit.annotations.AnnotationType.INK),
    LINE(com.pspdfkit.annotations.AnnotationType.LINE),
    CIRCLE(com.pspdfkit.annotations.AnnotationType.CIRCLE),
    POLYGON(com.pspdfkit.annotations.AnnotationType.POLYGON),
    POLYLINE(com.pspdfkit.annotations.AnnotationType.POLYLINE),
    CAMERA(com.pspdfkit.annotations.AnnotationType.STAMP);

    private final com.pspdfkit.annotations.AnnotationType annotationType;

    AnnotationTool(com.pspdfkit.annotations.AnnotationType annotationType) {
        this.annotationType = annotationType;
    }

    public com.pspdfkit.annotations.AnnotationType toAnnotationType() { return annotationType; }
}
