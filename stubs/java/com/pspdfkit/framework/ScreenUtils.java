package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public final class ScreenUtils {
    private ScreenUtils() { }

    public static boolean isTablet(android.content.Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isScreenAtLeast(android.content.Context context, int dp) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= dp;
    }

    public static boolean isWidthAtLeastDp(android.content.Context context, int dp) {
        return context.getResources().getConfiguration().screenWidthDp >= dp;
    }
}
