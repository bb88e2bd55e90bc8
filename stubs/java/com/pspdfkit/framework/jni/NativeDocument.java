package com.pspdfkit.framework.jni;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class NativeDocument {

    public com.pspdfkit.framework.jni.NativePage getPage(int pageIndex) { return null; }
}
