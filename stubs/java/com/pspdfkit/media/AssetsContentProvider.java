package com.pspdfkit.media;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class AssetsContentProvider {

    public static android.net.Uri getAuthority(android.content.Context context) { return null; }
}
