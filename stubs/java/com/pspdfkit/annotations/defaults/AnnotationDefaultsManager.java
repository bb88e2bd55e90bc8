package com.pspdfkit.annotations.defaults;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public interface AnnotationDefaultsManager {

    com.pspdfkit.annotations.defaults.AnnotationDefaultsProvider getAnnotationDefaultsProvider(com.pspdfkit.annotations.AnnotationType annotationType);

    void setAnnotationDefaultsProvider(com.pspdfkit.annotations.AnnotationType annotationType, com.pspdfkit.annotations.defaults.AnnotationDefaultsProvider provider);

    boolean supportsAnnotationProperty(com.pspdfkit.annotations.AnnotationType annotationType, com.pspdfkit.annotations.defaults.AnnotationProperty property);

    <T extends AnnotationDefaultsProvider> T getAnnotationDefaultsProvider( com.pspdfkit.annotations.AnnotationType annotationType, Class<T> providerType);
}
