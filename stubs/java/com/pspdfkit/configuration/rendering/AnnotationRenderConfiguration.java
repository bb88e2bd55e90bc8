package com.pspdfkit.configuration.rendering;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public abstract class AnnotationRenderConfiguration implements android.os.Parcelable {
    public abstract java.util.ArrayList<com.pspdfkit.annotations.AnnotationType> getExcludedAnnotationTypes();

    public abstract int getLinkAnnotationBackgroundColor();

    public abstract int getLinkAnnotationBorderColor();

    public abstract int getLinkAnnotationHighlightBackgroundColor();

    public abstract int getLinkAnnotationHighlightBorderColor();

    /** Plain defaults: nothing excluded and transparent link colours. */
    public static class Builder {
        public Builder(android.content.Context context) { }

        public AnnotationRenderConfiguration build() {
            return new AutoParcel_AnnotationRenderConfiguration(new java.util.ArrayList<com.pspdfkit.annotations.AnnotationType>(), 0, 0, 0, 0);
        }
    }
}
