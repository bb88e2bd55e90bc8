package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class FileNames {

    public static String sanitizeFileName(String string) { return null; }

    public static String resolvePath(android.content.Context context, android.net.Uri uri) { return null; }

    public static String createTempFile(android.content.Context context, String string) { return null; }

    public static void copyStream(java.io.FileInputStream fileInputStream, java.io.OutputStream outputStream) { }

    public static String sanitize(String string) { return null; }

    public static byte[] readBytes(java.io.InputStream inputStream) { return null; }
}
