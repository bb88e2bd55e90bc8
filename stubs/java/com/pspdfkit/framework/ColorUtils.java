package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class ColorUtils {

    public static int getSelectionColor(android.content.Context context, int i) { return 0; }

    public static int getLightColor(int i) { return 0; }

    public static int getDarkColor(int i) { return 0; }

    public static int getTextColor(Object o, int i) { return 0; }
}
