package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class DrawableLayer {

    public DrawableLayer(com.pspdfkit.framework.PageView pageView, com.pspdfkit.framework.views.page.PageLayout.PageState pageState) { }

    public java.util.Map<com.pspdfkit.ui.drawable.PSPDFDrawableProvider, java.util.List> drawables;

    public void clearDrawables() { }

    public com.pspdfkit.framework.PageView pageView;

    public com.pspdfkit.framework.views.page.PageLayout.PageState state;

    public android.graphics.Matrix pdfToViewTransformation;
}
