package com.pspdfkit.ui.inspector.views;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class BorderStylePreset {

    public BorderStylePreset(com.pspdfkit.annotations.BorderStyle borderStyle) { }

    public BorderStylePreset(com.pspdfkit.annotations.BorderStyle borderStyle, java.util.List<Integer> list) { }
}
