package com.pspdfkit.framework.jni;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class Converters {

    public static <T> java.util.ArrayList<T> listToArrayList(java.util.List<T> list) { return new java.util.ArrayList<>(list); }

    public static Object nativeActionToAction(Object o) { return null; }

    public static Object pdfBoxToNativeBox(com.pspdfkit.document.PDFBox pDFBox) { return null; }

    public static java.util.List<com.pspdfkit.framework.jni.NativeAnnotationType> annotationTypesToNativeAnnotationTypes(java.util.ArrayList<com.pspdfkit.annotations.AnnotationType> arrayList) { return new java.util.ArrayList<>(); }

    public static Object permissionsToNativePermissions(Object o) { return null; }
}
