package com.pspdfkit.ui.inspector.views;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class InkAnnotationPreviewInspectorView extends android.widget.FrameLayout implements com.pspdfkit.ui.inspector.PropertyInspectorView {

    @Override
    public android.view.View getView() { return this; }

    public InkAnnotationPreviewInspectorView(android.content.Context context) {
        super(context);
    }
}
