package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class MatrixUtils {

    public static void inverseMapRectFlipY(android.graphics.RectF rectF, android.graphics.Matrix matrix) { }

    public static void mapPoint(android.graphics.PointF pointF, android.graphics.Matrix matrix) { }

    public static void mapRectInto(android.graphics.RectF rectF, android.graphics.RectF rectF1, android.graphics.Matrix matrix) { }

    public static void inverseMapPoint(android.graphics.PointF pointF, android.graphics.Matrix matrix) { }

    public static Object scaleWithMatrix(float f, android.graphics.Matrix matrix) { return null; }

    public static void mapRectIntoFlipped(android.graphics.RectF rectF, android.graphics.RectF rectF1, android.graphics.Matrix matrix) { }

    public static float mapScale(Object o, android.graphics.Matrix matrix) { return 0f; }
}
