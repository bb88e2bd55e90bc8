package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class SdkState {

    /** The library's guard: refuses while the library is not initialised (PSPDFKit.isInitialized()). */
    public static void ensureReady() {
        if (!com.pspdfkit.PSPDFKit.isInitialized()) {
            throw new IllegalStateException("PSPDFKit is not initialised");
        }
    }
}
