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

    private final java.util.List<com.pspdfkit.listeners.DocumentListener> documentListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final java.util.List<com.pspdfkit.ui.drawable.PSPDFDrawableProvider> drawableProviders = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void registerDocumentListener(com.pspdfkit.listeners.DocumentListener listener) {
        if (!documentListeners.contains(listener)) documentListeners.add(listener);
    }

    public void unregisterDocumentListener(com.pspdfkit.listeners.DocumentListener listener) {
        documentListeners.remove(listener);
    }

    public void registerDrawableProvider(com.pspdfkit.ui.drawable.PSPDFDrawableProvider provider) {
        if (!drawableProviders.contains(provider)) drawableProviders.add(provider);
    }

    public void unregisterDrawableProvider(com.pspdfkit.ui.drawable.PSPDFDrawableProvider provider) {
        drawableProviders.remove(provider);
    }

    /** No document view stands behind this stand-in, so there is nothing to zoom. */
    public void zoomTo(int x, int y, int pageIndex, float scale, long duration) { }

    public void addAnnotationToPage(com.pspdfkit.annotations.Annotation annotation, boolean selectAnnotation) { }
}
