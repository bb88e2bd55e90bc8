package com.pspdfkit.listeners;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

/** A DocumentListener whose methods do nothing; subclasses override the ones they need. */
public class SimpleDocumentListener implements DocumentListener {
    @Override
    public void onDocumentLoaded(com.pspdfkit.document.PSPDFDocument document) { }

    @Override
    public void onDocumentLoadFailed(Throwable exception) { }

    @Override
    public boolean onDocumentSave(com.pspdfkit.document.PSPDFDocument document, com.pspdfkit.document.DocumentSaveOptions options) { return true; }

    @Override
    public void onDocumentSaved(com.pspdfkit.document.PSPDFDocument document) { }

    @Override
    public void onDocumentSaveFailed(Throwable exception) { }

    @Override
    public void onDocumentZoomed(com.pspdfkit.document.PSPDFDocument document, int pageIndex, float scale) { }

    @Override
    public void onPageChanged(com.pspdfkit.document.PSPDFDocument document, int pageIndex) { }

    @Override
    public boolean onDocumentClick() { return false; }

    @Override
    public boolean onPageClick(com.pspdfkit.document.PSPDFDocument document, int pageIndex, android.view.MotionEvent event, android.graphics.PointF pagePosition, com.pspdfkit.annotations.Annotation clickedAnnotation) { return false; }
}
