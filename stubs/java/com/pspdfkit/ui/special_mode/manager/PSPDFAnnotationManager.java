/*
 * Declares the annotation manager that the bundled com.pspdfkit code registers its selection,
 * deselection, update, creation-mode and editing-mode listeners with.
 */
package com.pspdfkit.ui.special_mode.manager;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public interface PSPDFAnnotationManager {

    public static interface OnAnnotationUpdatedListener {
    
        void onAnnotationUpdated(com.pspdfkit.annotations.Annotation annotation);

}

    public static class OnAnnotationSelectedListener {
    
        public void onAnnotationSelected(com.pspdfkit.annotations.Annotation annotation, boolean b) { }

        public boolean onPrepareAnnotationSelection(com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController annotationSelectionController, com.pspdfkit.annotations.Annotation annotation, boolean b) { return false; }
}

    public static interface OnAnnotationDeselectedListener {
    
        void onAnnotationDeselected(com.pspdfkit.annotations.Annotation annotation, boolean b);
}

    public static class OnAnnotationCreationModeChangeListener {
    
        public void onEnterAnnotationCreationMode(com.pspdfkit.ui.special_mode.controller.AnnotationCreationController annotationCreationController) { }

        public void onChangeAnnotationCreationMode(com.pspdfkit.ui.special_mode.controller.AnnotationCreationController annotationCreationController) { }

        public void onExitAnnotationCreationMode(com.pspdfkit.ui.special_mode.controller.AnnotationCreationController annotationCreationController) { }
}

    public static interface OnAnnotationCreationModeSettingsChangeListener {
    
        void onAnnotationCreationModeSettingsChange(com.pspdfkit.ui.special_mode.controller.AnnotationCreationController annotationCreationController);

}

    public static class OnAnnotationEditingModeChangeListener {
    
        public void onEnterAnnotationEditingMode(com.pspdfkit.ui.special_mode.controller.AnnotationEditingController annotationEditingController) { }

        public void onExitAnnotationEditingMode(com.pspdfkit.ui.special_mode.controller.AnnotationEditingController annotationEditingController) { }

        public void onChangeAnnotationEditingMode(com.pspdfkit.ui.special_mode.controller.AnnotationEditingController annotationEditingController) { }
}

    default void notifyAnnotationCreated(com.pspdfkit.annotations.FreeTextAnnotation freeTextAnnotation) { }

    void registerAnnotationSelectedListener( com.pspdfkit.ui.special_mode.manager.PSPDFAnnotationManager.OnAnnotationSelectedListener listener);

    void registerAnnotationDeselectedListener( com.pspdfkit.ui.special_mode.manager.PSPDFAnnotationManager.OnAnnotationDeselectedListener listener);

    /**
     * These default bodies do nothing, unlike the library, where registering or unregistering an
     * update listener adds it to or removes it from the notified set. An implementation that does
     * not override them ignores the listener.
     */
    default void registerAnnotationUpdatedListener( com.pspdfkit.ui.special_mode.manager.PSPDFAnnotationManager.OnAnnotationUpdatedListener listener) { }

    void unregisterAnnotationSelectedListener( com.pspdfkit.ui.special_mode.manager.PSPDFAnnotationManager.OnAnnotationSelectedListener listener);

    default void unregisterAnnotationDeselectedListener( com.pspdfkit.ui.special_mode.manager.PSPDFAnnotationManager.OnAnnotationDeselectedListener listener) { }

    default void unregisterAnnotationUpdatedListener( com.pspdfkit.ui.special_mode.manager.PSPDFAnnotationManager.OnAnnotationUpdatedListener listener) { }

    void unregisterAnnotationCreationModeChangeListener(com.pspdfkit.ui.special_mode.manager.PSPDFAnnotationManager.OnAnnotationCreationModeChangeListener listener);

    void registerAnnotationCreationModeChangeListener(com.pspdfkit.ui.special_mode.manager.PSPDFAnnotationManager.OnAnnotationCreationModeChangeListener listener);

    default void unregisterAnnotationCreationModeSettingsChangeListener(com.pspdfkit.ui.special_mode.manager.PSPDFAnnotationManager.OnAnnotationCreationModeSettingsChangeListener listener) { }

    void registerAnnotationCreationModeSettingsChangeListener(com.pspdfkit.ui.special_mode.manager.PSPDFAnnotationManager.OnAnnotationCreationModeSettingsChangeListener listener);

    void unregisterAnnotationEditingModeChangeListener(com.pspdfkit.ui.special_mode.manager.PSPDFAnnotationManager.OnAnnotationEditingModeChangeListener listener);

    void registerAnnotationEditingModeChangeListener(com.pspdfkit.ui.special_mode.manager.PSPDFAnnotationManager.OnAnnotationEditingModeChangeListener listener);
}
