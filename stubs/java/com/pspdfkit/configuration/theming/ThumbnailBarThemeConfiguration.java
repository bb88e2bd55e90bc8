package com.pspdfkit.configuration.theming;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public abstract class ThumbnailBarThemeConfiguration implements android.os.Parcelable {
    public abstract int getBackgroundColor();

    public abstract int getThumbnailWidth();

    public abstract int getThumbnailHeight();

    public abstract int getThumbnailBorderColor();

    /** Plain defaults: no theme attributes are read by this stand-in. */
    public static class Builder {
        public Builder(android.content.Context context) { }

        public ThumbnailBarThemeConfiguration build() {
            return new AutoParcel_ThumbnailBarThemeConfiguration(android.graphics.Color.WHITE, 0, 0, android.graphics.Color.GRAY);
        }
    }
}
