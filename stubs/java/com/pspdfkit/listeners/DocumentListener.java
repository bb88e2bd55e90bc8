package com.pspdfkit.listeners;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public interface DocumentListener {

    void onDocumentLoaded(com.pspdfkit.document.PSPDFDocument document);

    void onDocumentLoadFailed(Throwable exception);

    void onDocumentZoomed(com.pspdfkit.document.PSPDFDocument document, int page, float scale);

    void onPageChanged(com.pspdfkit.document.PSPDFDocument document, int page);

    boolean onDocumentClick();

    boolean onPageClick(com.pspdfkit.document.PSPDFDocument document, int page, android.view.MotionEvent event, android.graphics.PointF pagePosition, com.pspdfkit.annotations.Annotation clickedAnnotation);

    /** Whether the document may be saved; listeners that don't decide let it be saved. */
    default boolean onDocumentSave(com.pspdfkit.document.PSPDFDocument document, com.pspdfkit.document.DocumentSaveOptions options) { return true; }

    void onDocumentSaved(com.pspdfkit.document.PSPDFDocument document);

    void onDocumentSaveFailed(Throwable exception);
}
