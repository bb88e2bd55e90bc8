package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class ScreenUtils {

    public static boolean isTablet(android.content.Context context) { return false; }

    public static boolean isScreenAtLeast(android.content.Context context, int i) { return false; }

    public static boolean isWidthAtLeastDp(android.content.Context context, int i) { return false; }
}
