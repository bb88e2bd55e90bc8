package com.pspdfkit.framework.jni;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class NativePageRenderingConfig {

    public NativePageRenderingConfig(int i, boolean b, java.util.ArrayList<Integer> arrayList, java.util.ArrayList<com.pspdfkit.framework.jni.NativeAnnotationType> arrayList3, boolean b4, boolean b5, boolean b6, boolean b7, byte o, boolean b9, boolean b10, boolean b11) { }
}
