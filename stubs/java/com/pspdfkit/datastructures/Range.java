package com.pspdfkit.datastructures;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class Range {

    public Range(int i, int i1) { }

    public void pageResultHandler(com.pspdfkit.framework.jni.NativeDocumentSearcherQuery query, String queryID, long pageIndex, java.util.ArrayList<com.pspdfkit.framework.jni.NativeDocumentSearcherResult> searchResults) { }

    public void searchCompleteHandler(com.pspdfkit.framework.jni.NativeDocumentSearcherQuery query, String queryID) { }
}
