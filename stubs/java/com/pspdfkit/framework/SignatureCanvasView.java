package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class SignatureCanvasView extends android.view.View {

    public static interface SignatureCanvasListener {
    
        void showAcceptButton();

        void hideAcceptButton();

        void showAcceptButtonImmediately();

        void onColorSelected(int color);
}

    public void clear() { }

    public SignatureCanvasView(android.content.Context context, com.pspdfkit.framework.SignatureContainerView signatureContainerView) {
        super(context);
    }

    public com.pspdfkit.annotations.signatures.Signature getCurrentlyDrawnSignature() { return null; }

    public void setInkColor(int color) { }

    public int getInkColor() { return 0; }
}
