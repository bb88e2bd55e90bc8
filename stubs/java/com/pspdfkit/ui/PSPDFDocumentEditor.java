package com.pspdfkit.ui;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class PSPDFDocumentEditor {

    public com.pspdfkit.document.PSPDFDocument getDocument() { return null; }

    public boolean exportPagesToFilePath(java.util.HashSet<Integer> pages, String path, com.pspdfkit.framework.jni.NativeDocumentSaveOptions options) { return false; }

    public boolean writeToFilePath(String path, com.pspdfkit.framework.jni.NativeDocumentSaveOptions options) { return false; }
}
