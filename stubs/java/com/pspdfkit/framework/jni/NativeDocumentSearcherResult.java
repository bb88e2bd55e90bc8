package com.pspdfkit.framework.jni;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class NativeDocumentSearcherResult {

    public long getPageIndex() { return 0L; }

    public com.pspdfkit.datastructures.Range getRangeInPreviewText() { return null; }

    public String getPreviewText() { return null; }

    public com.pspdfkit.datastructures.Range getRangeInText() { return null; }

    public boolean getIsAnnotation() { return false; }

    public com.pspdfkit.framework.jni.NativeAnnotation getAnnotation() { return null; }
}
