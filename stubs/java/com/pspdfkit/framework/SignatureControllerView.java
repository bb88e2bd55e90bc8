package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class SignatureControllerView extends android.widget.FrameLayout {

    public static interface ColorSelectionListener {
    }

    public SignatureControllerView(android.content.Context context, com.pspdfkit.framework.SignatureContainerView signatureContainerView) {
        super(context);
    }

    public void setCurrentlySelectedColor(int color) { }
}
