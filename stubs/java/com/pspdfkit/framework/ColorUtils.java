package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public final class ColorUtils {
    private ColorUtils() { }

    public static int getLightColor(int color) { return blend(color, android.graphics.Color.WHITE, 0.6f); }

    public static int getDarkColor(int color) { return blend(color, android.graphics.Color.BLACK, 0.3f); }

    /** Black or white, whichever reads better on the given background colour. */
    public static int getTextColor(android.content.Context context, int backgroundColor) {
        double luminance = (0.299 * android.graphics.Color.red(backgroundColor) + 0.587 * android.graphics.Color.green(backgroundColor)
                + 0.114 * android.graphics.Color.blue(backgroundColor)) / 255;
        return luminance > 0.5 ? android.graphics.Color.BLACK : android.graphics.Color.WHITE;
    }

    public static int getSelectionColor(android.content.Context context, int color) { return getDarkColor(color); }

    private static int blend(int color, int with, float amount) {
        float keep = 1f - amount;
        return android.graphics.Color.argb(android.graphics.Color.alpha(color),
                (int) (android.graphics.Color.red(color) * keep + android.graphics.Color.red(with) * amount),
                (int) (android.graphics.Color.green(color) * keep + android.graphics.Color.green(with) * amount),
                (int) (android.graphics.Color.blue(color) * keep + android.graphics.Color.blue(with) * amount));
    }
}
