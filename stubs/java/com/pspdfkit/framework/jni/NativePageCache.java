package com.pspdfkit.framework.jni;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class NativePageCache {

    public void clear() { }

    public static com.pspdfkit.framework.jni.NativePageCache create(int size) { return null; }

    public void setSize(int size) { }

    public void remove(String string) { }
}
