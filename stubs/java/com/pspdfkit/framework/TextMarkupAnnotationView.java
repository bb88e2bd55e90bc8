package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class TextMarkupAnnotationView extends AnnotationView {

    public Object getAnnotation() { return null; }

    public TextMarkupAnnotationView(android.content.Context context, com.pspdfkit.annotations.TextMarkupAnnotation textMarkupAnnotation) {
        super(context);
    }

    public Object setOnReadyForDisplayCallback(Object o) { return null; }
}
