package com.pspdfkit.configuration.theming;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public abstract class ThumbnailGridThemeConfiguration implements android.os.Parcelable {
    public abstract int getBackgroundColor();

    public abstract int getItemLabelTextStyle();

    public abstract int getItemLabelBackground();
}
