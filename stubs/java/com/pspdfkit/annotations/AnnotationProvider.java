package com.pspdfkit.annotations;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class AnnotationProvider {
    public static final java.util.EnumSet<AnnotationType> DEFAULT_LISTED_ANNOTATION_TYPES = java.util.EnumSet.allOf(AnnotationType.class);

    /** The annotations added in this session; nothing is read from or written to a PDF file. */
    private final java.util.List<Annotation> annotations = new java.util.concurrent.CopyOnWriteArrayList<>();

    public AnnotationProvider(com.pspdfkit.framework.DocumentBundle documentBundle) { }

    public void addAnnotationToPage(Annotation annotation) {
        if (!annotations.contains(annotation)) annotations.add(annotation);
    }

    public void removeAnnotationFromPage(Annotation annotation) {
        annotations.remove(annotation);
    }

    public rx.Completable addAnnotationToPageAsync(final Annotation annotation) {
        return rx.Completable.fromAction(new rx.functions.Action0() {
            @Override
            public void call() { addAnnotationToPage(annotation); }
        });
    }

    public rx.Completable removeAnnotationFromPageAsync(final Annotation annotation) {
        return rx.Completable.fromAction(new rx.functions.Action0() {
            @Override
            public void call() { removeAnnotationFromPage(annotation); }
        });
    }

    public java.util.List<Annotation> getAnnotations(int pageIndex) {
        java.util.List<Annotation> result = new java.util.ArrayList<>();
        for (Annotation annotation : annotations) {
            if (annotation.getPageIndex() == pageIndex) result.add(annotation);
        }
        return result;
    }

    public rx.Observable<java.util.List<Annotation>> getAnnotationsAsync(int pageIndex) {
        return rx.Observable.just(getAnnotations(pageIndex));
    }

    /** Native annotation ids are not known to this stand-in. */
    public com.pspdfkit.utils.Optional<Annotation> getAnnotation(int pageIndex, int annotationId) {
        return com.pspdfkit.utils.Optional.empty();
    }

    public rx.Observable<com.pspdfkit.utils.Optional<Annotation>> getAnnotation(com.pspdfkit.framework.DocumentBundle documentBundle) {
        return rx.Observable.just(com.pspdfkit.utils.Optional.<Annotation>empty());
    }

    /** No renderer: the bitmap is left as it is. */
    public boolean renderAnnotation(com.pspdfkit.framework.jni.NativeAnnotation nativeAnnotation, android.graphics.Bitmap bitmap, int left, int top, int width, int height) {
        return false;
    }
}
