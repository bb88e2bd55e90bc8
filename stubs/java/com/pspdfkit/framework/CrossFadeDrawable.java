package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class CrossFadeDrawable extends android.graphics.drawable.BitmapDrawable {

    public CrossFadeDrawable(android.content.res.Resources resources, android.graphics.Bitmap bitmap, android.graphics.drawable.Drawable drawable, boolean b) { }
}
