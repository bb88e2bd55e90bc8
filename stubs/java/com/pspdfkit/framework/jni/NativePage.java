package com.pspdfkit.framework.jni;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class NativePage {

    public void renderPageWithCache(android.graphics.Bitmap bitmap, com.pspdfkit.framework.jni.NativePageCache nativePageCache, String string, com.pspdfkit.framework.jni.NativePageRenderingConfig nativePageRenderingConfig) { }

    public android.graphics.RectF getBox(int box) { return new android.graphics.RectF(); }

    public void renderPage(android.graphics.Bitmap bitmap, int left, int top, int right, int bottom, com.pspdfkit.framework.jni.NativePageRenderingConfig nativePageRenderingConfig) { }

    public com.pspdfkit.framework.jni.NativePage.TextParser getTextParser() { return null; }

    public static class TextParser {
        public java.util.List<android.graphics.RectF> textRectsBoundedByRect(android.graphics.RectF rect, boolean includeWhitespace, boolean merge) { return new java.util.ArrayList<>(); }
    }
}
