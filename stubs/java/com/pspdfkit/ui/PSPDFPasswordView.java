package com.pspdfkit.ui;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class PSPDFPasswordView extends android.widget.FrameLayout {

    public PSPDFPasswordView(android.content.Context context) {
        super(context);
    }
}
