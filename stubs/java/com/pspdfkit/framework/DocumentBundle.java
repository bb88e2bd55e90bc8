package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class DocumentBundle {
    public String uid = "";
    public com.pspdfkit.framework.jni.NativeDocument document;
    public com.pspdfkit.framework.jni.NativeDocument nativeDocument;
    public java.util.EnumSet<com.pspdfkit.document.DocumentPermission> permissions = java.util.EnumSet.noneOf(com.pspdfkit.document.DocumentPermission.class);
    public com.pspdfkit.annotations.AnnotationProvider annotationProvider;

    public static DocumentBundle create(java.util.List<com.pspdfkit.document.DocumentSource> sources) { return new DocumentBundle(); }

    public com.pspdfkit.utils.Size getPageSize(int pageIndex) { return new com.pspdfkit.utils.Size(0f, 0f); }

    public PageBoxReader getPage(int pageIndex) { return null; }

    public InternalPage getPageInternal(int pageIndex) { return new InternalPage(); }

    public String getPassword() { return null; }

    public rx.Scheduler getRenderScheduler(int renderFlags) { return rx.schedulers.Schedulers.io(); }

    public rx.Scheduler getPriorityScheduler(int priority) { return rx.schedulers.Schedulers.io(); }

    public com.pspdfkit.framework.jni.NativeDocumentSaveOptions toNativeSaveOptions(com.pspdfkit.document.DocumentSaveOptions saveOptions) {
        return new com.pspdfkit.framework.jni.NativeDocumentSaveOptions();
    }

    public static class InternalPage {
        public final com.pspdfkit.framework.jni.NativePage page = new com.pspdfkit.framework.jni.NativePage();
    }
}
