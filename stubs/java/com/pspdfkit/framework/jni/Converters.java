package com.pspdfkit.framework.jni;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class Converters {

    public static <T> java.util.ArrayList<T> listToArrayList(java.util.List<T> list) { return new java.util.ArrayList<>(list); }

    public static int pdfBoxToNativeBox(com.pspdfkit.document.PDFBox box) { return box.ordinal(); }

    public static java.util.List<com.pspdfkit.framework.jni.NativeAnnotationType> annotationTypesToNativeAnnotationTypes(java.util.ArrayList<com.pspdfkit.annotations.AnnotationType> arrayList) { return new java.util.ArrayList<>(); }

    public static java.util.EnumSet<com.pspdfkit.document.DocumentPermission> permissionsToNativePermissions(java.util.EnumSet<com.pspdfkit.document.DocumentPermission> permissions) { return java.util.EnumSet.copyOf(permissions); }
}
