package com.pspdfkit.document.processor;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class PSPDFProcessor {

    public static class ProcessorProgress {
    
        public ProcessorProgress(int currentPage, int totalPages) { }
}

    public static rx.Observable<com.pspdfkit.document.processor.PSPDFProcessor.ProcessorProgress> processDocumentAsync(com.pspdfkit.document.processor.PSPDFProcessorTask pSPDFProcessorTask, java.io.File file) { return rx.Observable.empty(); }
}
