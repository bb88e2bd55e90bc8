package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class AnnotationPersister {

    public static String getDocumentTitle(android.content.Context context, com.pspdfkit.document.PSPDFDocument pSPDFDocument) { return null; }

    public static void persistAnnotation(com.pspdfkit.framework.DocumentBundle documentBundle, com.pspdfkit.ui.special_mode.manager.PSPDFAnnotationManager annotationManager, com.pspdfkit.annotations.Annotation annotation) { }
}
