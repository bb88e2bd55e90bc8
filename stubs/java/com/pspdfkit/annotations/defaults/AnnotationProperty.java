package com.pspdfkit.annotations.defaults;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public enum AnnotationProperty {
    COLOR, THICKNESS, BORDER_STYLE, FILL_COLOR, TEXT_SIZE, LINE_ENDS, LINE_ENDS_FILL_COLOR;
}
