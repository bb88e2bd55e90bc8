package com.pspdfkit.document.printing;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class PrintOptions {

    public com.pspdfkit.document.processor.PSPDFProcessorTask getProcessorTask(com.pspdfkit.document.PSPDFDocument pSPDFDocument) { return null; }

    public String getDocumentName() { return null; }
}
