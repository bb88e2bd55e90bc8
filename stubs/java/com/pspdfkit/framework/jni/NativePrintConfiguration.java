package com.pspdfkit.framework.jni;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class NativePrintConfiguration {

    public void setPagesToPrint(java.util.HashSet<Integer> hashSet) { }

    public void setMediaSize(int width, int height) { }

    public void setDensity(int density) { }

    public void setMonochrome(boolean monochrome) { }

    public void setPreview(boolean preview) { }

    public void setCache(com.pspdfkit.framework.jni.NativePageCache nativePageCache) { }

    public static com.pspdfkit.framework.jni.NativePrintConfiguration create(NativeDocument document) { return null; }
}
