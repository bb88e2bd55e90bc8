package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class RectUtils {

    public static android.graphics.RectF createRect(float f, float f1, float f2, float f3) { return null; }

    public static void clampToBounds(android.graphics.RectF rectF, android.graphics.RectF rectF1) { }

    public static void transformPath(android.graphics.Path path, android.graphics.Path path1, android.graphics.Matrix matrix) { }

    public static void clampInto(android.graphics.RectF rectF, android.graphics.RectF rectF1) { }

    public static android.graphics.PointF centerOf(android.graphics.RectF rectF) { return null; }

    public static void clamp(android.graphics.RectF rectF, android.graphics.RectF rectF1) { }

    public static android.graphics.PointF getCenter(android.graphics.RectF rectF) { return null; }

    public static void fitInside(android.graphics.RectF rectF, android.graphics.RectF rectF1) { }

    public static void clipToBounds(android.graphics.RectF rectF, android.graphics.RectF rectF1) { }
}
