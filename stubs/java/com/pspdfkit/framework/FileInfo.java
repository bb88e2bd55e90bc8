package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class FileInfo {

    public static com.pspdfkit.framework.FileInfo fromUri(android.content.Context context, android.net.Uri uri) { return null; }

    public boolean exists() { return false; }

    public static com.pspdfkit.framework.FileInfo fromFile(java.io.File file) { return null; }

    public boolean isWritable() { return false; }

    public long getSize() { return 0L; }

    public Object getName() { return null; }
}
