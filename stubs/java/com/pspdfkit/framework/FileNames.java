package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public final class FileNames {
    private FileNames() { }

    /** Characters that file systems reject are replaced with underscores. */
    public static String sanitize(String name) {
        return name == null ? null : name.replaceAll("[\\\\/:*?\"<>|\\u0000-\\u001f]", "_");
    }

    public static String sanitizeFileName(String name) {
        return sanitize(name);
    }

    /** A new empty file in the cache directory with the given extension, or null when it can't be made. */
    public static String createTempFile(android.content.Context context, String extension) {
        try {
            return java.io.File.createTempFile("pspdf", "." + extension, context.getCacheDir()).getAbsolutePath();
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** The path of a file URI; other URIs have none. */
    public static String resolvePath(android.content.Context context, android.net.Uri uri) {
        return "file".equalsIgnoreCase(uri.getScheme()) ? uri.getPath() : null;
    }

    public static void copyStream(java.io.InputStream in, java.io.OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static byte[] readBytes(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        copyStream(in, out);
        return out.toByteArray();
    }
}
