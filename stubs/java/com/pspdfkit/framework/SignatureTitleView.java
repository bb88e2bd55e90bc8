package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class SignatureTitleView extends android.widget.FrameLayout {

    public void setTopInset(int inset) { }

    public void setFullscreen(boolean b, boolean b1) { }

    public SignatureTitleView(android.content.Context context, com.pspdfkit.framework.SignatureLayoutAttributes signatureLayoutAttributes) {
        super(context);
    }

    public void setTitle(int titleRes) { }

    public void setTitle(String title) { }

    public void setBackButtonOnClickListener(com.pspdfkit.framework.SignaturePickerLayout.ClickListener clickListener) { }

    private final android.view.View backButton = new android.view.View(getContext());

    public android.view.View getBackButton() { return backButton; }

    public void setBackButtonOnClickListener(com.pspdfkit.framework.StampPickerView stampPickerView) { }

    public void setBackButtonVisible(boolean b, boolean b1) { }
}
