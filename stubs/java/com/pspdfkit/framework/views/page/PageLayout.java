package com.pspdfkit.framework.views.page;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class PageLayout extends android.widget.FrameLayout {

    public PageLayout(android.content.Context context) {
        super(context);
    }

    public static class State {
        public com.pspdfkit.document.PSPDFDocument document;
        public int pageIndex;
        public float zoomScale = 1f;
        public com.pspdfkit.utils.Size pageSize;
        private final java.util.List<com.pspdfkit.annotations.Annotation> annotations = new java.util.ArrayList<>();

        public void addAnnotation(com.pspdfkit.annotations.Annotation annotation) { annotations.add(annotation); }

        public void removeAnnotation(com.pspdfkit.annotations.Annotation annotation) { annotations.remove(annotation); }
    }

    public static class PageState extends State {
    
    public int page;
}

    public com.pspdfkit.framework.PageEditor getPageEditor() { return null; }

    public PageState getState() { return state; }

    private final PageState state = new PageState();

    public void setTouchEnabled(boolean enabled) { }

    public void addListener(com.pspdfkit.framework.PageView.PageViewListener listener) { }

    /** Returns the page-to-view matrix, written into the given one when it is not null. */
    public android.graphics.Matrix transformMatrix(android.graphics.Matrix matrix) { return matrix != null ? matrix : new android.graphics.Matrix(); }

    public android.graphics.Matrix getPdfToViewTransformation(android.graphics.Matrix matrix) { return transformMatrix(matrix); }

    public com.pspdfkit.framework.views.document.DocumentView getParentView() { return null; }

    public void setScrollEnabled(boolean enabled) { }

    public android.graphics.Matrix getPageMatrix(android.graphics.Matrix matrix) { return transformMatrix(matrix); }

}
