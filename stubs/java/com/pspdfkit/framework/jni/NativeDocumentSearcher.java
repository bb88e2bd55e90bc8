package com.pspdfkit.framework.jni;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class NativeDocumentSearcher {

    public static com.pspdfkit.framework.jni.NativeDocumentSearcher create() { return null; }

    public void cancelSearches() { }

    /** Nothing is searched: the handler is told at once that the search is complete. */
    public void searchDocument(NativeDocument document, NativeDocumentSearcherQuery query, NativeDocumentSearcherQueryResultHandler handler) {
        handler.searchCompleteHandler(query, null);
    }
}
