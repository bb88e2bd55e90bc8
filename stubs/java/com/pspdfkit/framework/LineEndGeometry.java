package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class LineEndGeometry {

    public static float computeLineEndSize(android.graphics.PointF pointF, android.graphics.PointF pointF1, float f, float f3, float f4) { return 0f; }

    public static android.graphics.Path buildLineEndPath(com.pspdfkit.annotations.LineEndType lineEndType, float f, float f2, android.graphics.Path path, android.graphics.Matrix matrix) { return null; }
}
