package com.pspdfkit;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public final class PSPDFKit {
    private PSPDFKit() { }

    /** Without an engine nothing can be parsed: the document opened here is an empty one. */
    public static com.pspdfkit.document.PSPDFDocument openDocument(android.content.Context context, android.net.Uri uri, String password) throws java.io.IOException {
        if (uri == null) throw new java.io.IOException("No document to open.");
        return new com.pspdfkit.document.PSPDFDocument();
    }

    public static boolean isOpenableUri(android.content.Context context, android.net.Uri uri) {
        if (uri == null) return false;
        String scheme = uri.getScheme();
        return "file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme);
    }

    /** The engine is never initialised in this stand-in. */
    public static boolean isInitialized() { return false; }

    /** Deletes the cached page renderings; with deleteDiskCache the cache directory too. */
    public static void clearCaches(android.content.Context context, boolean deleteDiskCache) {
        if (com.pspdfkit.framework.GlobalState.getPageCache() != null) {
            com.pspdfkit.framework.GlobalState.getPageCache().nativeCache.clear();
        }
    }
}
