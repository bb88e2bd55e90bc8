package com.pspdfkit.annotations;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public enum AnnotationType {
    // The order matters: AnnotationHelper.getDefaultAnnotationColor switches on the ordinals.
    NONE, NOTE, LINK, HIGHLIGHT, STRIKEOUT, UNDERLINE, SQUIGGLY, FREETEXT, INK, SQUARE, CIRCLE, LINE, STAMP, CARET, RICHMEDIA, SCREEN, WIDGET, FILE, SOUND, POPUP, POLYGON, POLYLINE;
}
