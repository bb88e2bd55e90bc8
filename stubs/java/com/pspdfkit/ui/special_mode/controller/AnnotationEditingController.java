package com.pspdfkit.ui.special_mode.controller;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public interface AnnotationEditingController {

    void bindAnnotationInspectorController( com.pspdfkit.ui.special_mode.controller.AnnotationInspectorController annotationInspectorController);

    void deleteCurrentlySelectedAnnotation();

    com.pspdfkit.ui.special_mode.manager.PSPDFAnnotationManager getAnnotationManager();

    com.pspdfkit.annotations.Annotation getCurrentlySelectedAnnotation();

    com.pspdfkit.ui.PSPDFFragment getFragment();

    void saveCurrentlySelectedAnnotation();

    boolean shouldDisplayPicker();

    void toggleAnnotationInspector();

    void unbindAnnotationInspectorController();
}
