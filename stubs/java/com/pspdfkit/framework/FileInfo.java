package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class FileInfo {
    private final java.io.File file;
    private final String name;

    private FileInfo(java.io.File file, String name) {
        this.file = file;
        this.name = name;
    }

    public static FileInfo fromFile(java.io.File file) {
        return new FileInfo(file, file.getName());
    }

    /** Only file URIs map to a file; for others nothing is known and the file counts as missing. */
    public static FileInfo fromUri(android.content.Context context, android.net.Uri uri) {
        String path = FileNames.resolvePath(context, uri);
        return path != null ? fromFile(new java.io.File(path)) : new FileInfo(null, uri.getLastPathSegment());
    }

    public boolean exists() { return file != null && file.exists(); }

    public boolean isWritable() { return file != null && (file.exists() ? file.canWrite() : file.getParentFile() != null && file.getParentFile().canWrite()); }

    public long getSize() { return file != null ? file.length() : 0L; }

    public String getName() { return name; }
}
