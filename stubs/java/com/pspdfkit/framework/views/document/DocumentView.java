package com.pspdfkit.framework.views.document;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class DocumentView extends android.widget.FrameLayout {

    public DocumentView(android.content.Context context) {
        super(context);
    }

    public void setScrollingEnabled(boolean enabled) { }

    public int getPage() { return 0; }

    public com.pspdfkit.framework.AnnotationPreferences getAnnotationPreferences() { return null; }

    public com.pspdfkit.events.EventBus getEventBus() { return null; }

    public com.pspdfkit.document.PSPDFDocument getDocument() { return null; }

    public com.pspdfkit.framework.views.page.PageLayout getPageLayout(int pageIndex) { return null; }

    public void setCurrentPage(int pageIndex) { }

    public int getPageCount() { return 0; }

    public void getPageMatrix(int pageIndex, android.graphics.Matrix matrix) { }

    public void onPageChanged(int pageIndex) { }

    public void setZoomingEnabled(boolean enabled) { }

    public void zoomTo(android.graphics.RectF rectF, int pageIndex, int duration, boolean b) { }
}
