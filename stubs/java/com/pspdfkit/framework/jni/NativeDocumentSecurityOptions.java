package com.pspdfkit.framework.jni;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class NativeDocumentSecurityOptions {

    public NativeDocumentSecurityOptions(String string, String string1, int i, Object o, com.pspdfkit.framework.jni.NativePDFVersion nativePDFVersion) { }
}
