package com.pspdfkit.document;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class DocumentSaveOptions {
    private final String password;
    private final java.util.EnumSet<DocumentPermission> permissions;
    private boolean incremental;
    private final com.pspdfkit.framework.jni.NativePDFVersion pdfVersion;

    public DocumentSaveOptions(String password, java.util.EnumSet<DocumentPermission> permissions, boolean incremental, com.pspdfkit.framework.jni.NativePDFVersion pdfVersion) {
        this.password = password;
        this.permissions = permissions;
        this.incremental = incremental;
        this.pdfVersion = pdfVersion;
    }

    public String getPassword() { return password; }

    public java.util.EnumSet<DocumentPermission> getPermissions() { return permissions; }

    public void setIncremental(boolean incremental) { this.incremental = incremental; }

    public com.pspdfkit.framework.jni.NativePDFVersion getPdfVersion() { return pdfVersion; }
}
