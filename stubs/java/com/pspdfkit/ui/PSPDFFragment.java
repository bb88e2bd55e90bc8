package com.pspdfkit.ui;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class PSPDFFragment extends androidx.fragment.app.Fragment implements com.pspdfkit.framework.AnnotationModeHandler {

    @Override
    public void enterAnnotationCreationMode(com.pspdfkit.ui.special_mode.controller.AnnotationTool annotationTool) { }

    @Override
    public void exitCurrentlyActiveMode() { }

    public com.pspdfkit.document.PSPDFDocument getDocument() { return null; }

    public com.pspdfkit.configuration.PSPDFConfiguration getConfiguration() { return null; }

    public com.pspdfkit.annotations.defaults.AnnotationDefaultsManager getAnnotationDefaults() { return null; }

    public com.pspdfkit.framework.AnnotationPreferences getAnnotationPreferences() { return null; }

    public void registerDocumentListener(com.pspdfkit.listeners.SimpleDocumentListener simpleDocumentListener) { }

    public void unregisterDocumentListener(com.pspdfkit.listeners.SimpleDocumentListener simpleDocumentListener) { }

    public void addAnnotationToPage(com.pspdfkit.annotations.StampAnnotation stampAnnotation, boolean b) { }
}
