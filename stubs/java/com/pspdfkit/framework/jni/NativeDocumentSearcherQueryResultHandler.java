package com.pspdfkit.framework.jni;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public abstract class NativeDocumentSearcherQueryResultHandler {
    public abstract void pageResultHandler(NativeDocumentSearcherQuery query, String queryID, long pageIndex, java.util.ArrayList<NativeDocumentSearcherResult> searchResults);

    public abstract void searchCompleteHandler(NativeDocumentSearcherQuery query, String queryID);
}
