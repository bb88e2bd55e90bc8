package com.pspdfkit.framework.jni;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class NativeDocumentSearcherQuery {

    public NativeDocumentSearcherQuery(String string, java.util.EnumSet<com.pspdfkit.framework.jni.NativeCompareOptionsFlags> enumSet, boolean previews, boolean searchAnnotations, int maxResults, boolean b5, boolean b6, java.util.Set<Integer> priorityPages, com.pspdfkit.datastructures.Range range) { }
}
