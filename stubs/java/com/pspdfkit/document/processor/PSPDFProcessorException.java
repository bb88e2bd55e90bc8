package com.pspdfkit.document.processor;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class PSPDFProcessorException extends RuntimeException {

    public PSPDFProcessorException(String message) { }
}
