package com.pspdfkit.document;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class PSPDFDocument {
    private final com.pspdfkit.framework.DocumentBundle internal = new com.pspdfkit.framework.DocumentBundle();

    public com.pspdfkit.framework.DocumentBundle getInternal() { return internal; }

    public int getPageCount() { return 0; }

    public com.pspdfkit.utils.Size getPageSize(int pageIndex) { return internal.getPageSize(pageIndex); }

    public String getUid() { return internal.uid; }

    public String getTitle() { return null; }

    public android.net.Uri getUri() { return null; }

    public String getPageText(int pageIndex) { return ""; }

    public com.pspdfkit.annotations.AnnotationProvider getAnnotationProvider() { return internal.annotationProvider; }

    public DocumentSaveOptions getDefaultDocumentSaveOptions() { return new DocumentSaveOptions(null, getPermissions(), false, getPDFVersion()); }

    public java.util.EnumSet<DocumentPermission> getPermissions() { return internal.permissions; }

    public com.pspdfkit.framework.jni.NativePDFVersion getPDFVersion() { return new com.pspdfkit.framework.jni.NativePDFVersion(1, 7); }

    public rx.Completable saveAsync(String path) { return rx.Completable.complete(); }

    public boolean saveIfModified() { return false; }

}
