package com.pspdfkit.utils;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class PageRect implements Comparable<PageRect> {
    private final android.graphics.RectF pageRect;
    private final android.graphics.RectF screenRect = new android.graphics.RectF();

    public PageRect(android.graphics.RectF pageRect) {
        this.pageRect = pageRect;
        this.screenRect.set(pageRect);
    }

    public android.graphics.RectF getPageRect() { return pageRect; }

    public android.graphics.RectF getScreenRect() { return screenRect; }

    public void updateScreenRect(android.graphics.Matrix matrix) {
        matrix.mapRect(screenRect, pageRect);
    }

    /** Top to bottom, then left to right, in page coordinates (y grows upwards). */
    @Override
    public int compareTo(PageRect other) {
        int byTop = Float.compare(other.pageRect.top, pageRect.top);
        return byTop != 0 ? byTop : Float.compare(pageRect.left, other.pageRect.left);
    }
}
