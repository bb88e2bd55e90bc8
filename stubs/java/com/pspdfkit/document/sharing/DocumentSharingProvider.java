package com.pspdfkit.document.sharing;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class DocumentSharingProvider {

    public static boolean deleteTemporaryFile(android.content.Context context, android.net.Uri uri) { return false; }

    public static void checkProviderConfiguration(android.content.Context context) { }

    public static android.net.Uri createTemporaryFile(android.content.Context context, String string, String string2) { return null; }

    public static java.io.File getSharedFileDirectory(android.content.Context context) { return null; }

    public static android.net.Uri getUriForFile(android.content.Context context, java.io.File file) { return null; }
}
