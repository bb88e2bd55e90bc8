package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public abstract class AnnotationEditorDialogFragment extends androidx.fragment.app.DialogFragment {
    public interface EditorDismissedListener {
        void onEditorFragmentDismissed(AnnotationEditorDialogFragment fragment, boolean saved);
    }

    public EditorDismissedListener dismissedListener;
    public com.pspdfkit.configuration.PSPDFConfiguration configuration;
    public DocumentBundle documentBundle;
    public com.pspdfkit.annotations.defaults.AnnotationDefaultsManager annotationDefaultsManager;
    public AnnotationPreferences annotationPreferencesManager;
    public com.pspdfkit.annotations.AnnotationProvider annotationProvider;
    public boolean deleted;
    protected com.pspdfkit.annotations.Annotation annotation;

    public void setAnnotation(com.pspdfkit.annotations.Annotation annotation) {
        this.annotation = annotation;
    }

    public void setDocument(DocumentBundle documentBundle) {
        this.documentBundle = documentBundle;
    }
}
