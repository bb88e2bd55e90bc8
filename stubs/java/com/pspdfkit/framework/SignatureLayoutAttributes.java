package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class SignatureLayoutAttributes {

    public static void setRoundedBackground(com.pspdfkit.framework.SignaturePickerLayout signaturePickerLayout, com.pspdfkit.framework.SignatureTitleView signatureTitleView, int i, int i3, boolean b) { }

    public SignatureLayoutAttributes(android.content.Context context) { }

    public int getCornerRadius() { return 0; }

    public static void setRoundedBackground(com.pspdfkit.framework.StampPickerView stampPickerView, com.pspdfkit.framework.SignatureTitleView signatureTitleView, int i, int i3, boolean b) { }
}
