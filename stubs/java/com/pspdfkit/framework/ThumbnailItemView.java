package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class ThumbnailItemView extends android.widget.FrameLayout {

    public ThumbnailItemView(android.content.Context context) {
        super(context);
    }

    public void setHighlighted(boolean highlighted) { }

    public android.view.View checkView;

    public com.pspdfkit.framework.PageView pageView;

    public static void setViewVisible(android.view.View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? VISIBLE : INVISIBLE);
    }
}
