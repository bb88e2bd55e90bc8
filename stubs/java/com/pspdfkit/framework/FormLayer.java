package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class FormLayer {

    public static class Tile {
    
    public boolean rendered;

    public android.graphics.Bitmap bitmap;

    public android.graphics.Rect rect;
}

    public FormLayer(com.pspdfkit.framework.PageView pageView, com.pspdfkit.framework.views.page.PageLayout.PageState pageState) { }

    public android.graphics.Rect visibleRect;

    public com.pspdfkit.framework.PageView pageView;

    public java.util.List<com.pspdfkit.framework.FormLayer.Tile> tiles;

    public float tilesZoomScale;

    public com.pspdfkit.framework.views.page.PageLayout.PageState state;

    public android.graphics.Paint paint;

    public java.util.List<com.pspdfkit.framework.FormLayer.Tile> previousTiles;

    public float previousTilesZoomScale;

    public void reset() { }
}
