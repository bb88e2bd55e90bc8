package com.pspdfkit.datastructures;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class PSPDFTextBlock {

    public static com.pspdfkit.datastructures.PSPDFTextBlock create(com.pspdfkit.document.PSPDFDocument pSPDFDocument, com.pspdfkit.annotations.Annotation annotation, com.pspdfkit.datastructures.Range range) { return null; }

    public static com.pspdfkit.datastructures.PSPDFTextBlock create(com.pspdfkit.document.PSPDFDocument pSPDFDocument, int i, com.pspdfkit.datastructures.Range range) { return null; }
}
