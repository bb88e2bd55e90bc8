package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class InkPathData {

    public static void startPointsVector(com.pspdfkit.framework.BufferBuilder bufferBuilder, int i) { }

    public static void startInkPathData(com.pspdfkit.framework.BufferBuilder bufferBuilder) { }

    public static void addSlot0(com.pspdfkit.framework.BufferBuilder bufferBuilder, int i) { }

    public static int endInkPathData(com.pspdfkit.framework.BufferBuilder bufferBuilder) { return 0; }
}
