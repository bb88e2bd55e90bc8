package com.pspdfkit.listeners;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public interface PSPDFDefaultDocumentEditorListenerInternal {

    com.pspdfkit.listeners.PSPDFDefaultDocumentEditorListener.DocumentSaveOptionsBuilder getDocumentSaveOptionsBuilder();

    com.pspdfkit.listeners.PSPDFDefaultDocumentEditorListener.UriValidator getUriValidator();

    com.pspdfkit.listeners.PSPDFDefaultDocumentEditorListener.DocumentFileWriter getDocumentFileWriter();

    com.pspdfkit.listeners.PSPDFDefaultDocumentEditorListener.ProgressFeedback getProgressFeedback();
}
