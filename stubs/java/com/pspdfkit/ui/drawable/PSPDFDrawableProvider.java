package com.pspdfkit.ui.drawable;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class PSPDFDrawableProvider {

    public void registerDrawableProviderObserver(com.pspdfkit.framework.DrawableLayer drawableLayer) { }

    public java.util.List getDrawablesForPage(android.content.Context context, com.pspdfkit.document.PSPDFDocument document, int pageIndex) { return new java.util.ArrayList<>(); }
}
