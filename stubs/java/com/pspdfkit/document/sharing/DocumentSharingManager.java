package com.pspdfkit.document.sharing;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class DocumentSharingManager {

    public static void shareText(Object o, String string) { }
}
