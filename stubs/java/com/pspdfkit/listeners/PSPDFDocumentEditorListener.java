package com.pspdfkit.listeners;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public interface PSPDFDocumentEditorListener {

    void onDone( android.content.Context context, com.pspdfkit.ui.PSPDFDocumentEditor documentEditor, android.view.View view, boolean discardEditsOnExit, com.pspdfkit.listeners.PSPDFDocumentEditorListenerCallback callback);

    void onExportPages(android.content.Context context, com.pspdfkit.ui.PSPDFDocumentEditor documentEditor, java.util.HashSet<Integer> pageIndices, com.pspdfkit.listeners.PSPDFDocumentEditorListenerCallback callback);

    void onFileChooserResult(android.content.Context context, com.pspdfkit.ui.PSPDFDocumentEditor documentEditor, android.net.Uri destinationDocumentUri, java.util.HashSet<Integer> pageIndices, int requestCode, com.pspdfkit.listeners.PSPDFDocumentEditorListenerCallback callback);
}
