package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class TextMarkupAnnotationView extends AnnotationView implements PageAnnotation<com.pspdfkit.annotations.Annotation> {
    private final com.pspdfkit.annotations.TextMarkupAnnotation annotation;

    public TextMarkupAnnotationView(android.content.Context context, com.pspdfkit.annotations.TextMarkupAnnotation annotation) {
        super(context);
        this.annotation = annotation;
    }

    public com.pspdfkit.annotations.TextMarkupAnnotation getAnnotation() { return annotation; }

    /** Nothing is rendered, so the view is ready at once. */
    public void setOnReadyForDisplayCallback(PageAnnotation.OnReadyForDisplayCallback<com.pspdfkit.annotations.Annotation> callback) {
        callback.onReadyForDisplay(this);
    }
}
