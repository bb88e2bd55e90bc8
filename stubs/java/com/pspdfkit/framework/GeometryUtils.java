package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class GeometryUtils {

    public static float clamp(float f, float f1, float f2) { return 0f; }

    public static int clamp(int i, int i1, int i2) { return 0; }

    public static boolean nearlyEqual(float f, float f1) { return false; }
}
