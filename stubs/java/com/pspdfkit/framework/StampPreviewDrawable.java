package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class StampPreviewDrawable extends android.graphics.drawable.ColorDrawable {

    public StampPreviewDrawable(android.content.Context context, com.pspdfkit.annotations.StampAnnotation stampAnnotation) { }

    public void setSize(int width, int height) { setBounds(0, 0, width, height); }
}
