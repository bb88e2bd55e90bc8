package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class DocumentResourceManager {

    public static com.pspdfkit.framework.DocumentResourceManager getInstance() { return null; }

    public rx.Completable prepareForWrite(String string, int i) { return rx.Completable.complete(); }
}
