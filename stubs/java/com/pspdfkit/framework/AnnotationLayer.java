package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class AnnotationLayer {

    public AnnotationLayer(com.pspdfkit.framework.PageView pageView, com.pspdfkit.framework.views.page.PageLayout.PageState pageState, java.util.ArrayList<com.pspdfkit.annotations.AnnotationType> arrayList) { }

    public void update() { }

    public java.util.concurrent.atomic.AtomicBoolean bitmapReady;

    public android.graphics.Bitmap pageBitmap;

    public com.pspdfkit.framework.PageView pageView;

    public android.graphics.Rect sourceRect;

    public android.graphics.Paint bitmapPaint;

    public com.pspdfkit.framework.views.page.PageLayout.PageState state;

    public android.graphics.Bitmap fallbackBitmap;

    public void reset() { }
}
