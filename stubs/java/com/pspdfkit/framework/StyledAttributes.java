package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public final class StyledAttributes {
    private StyledAttributes() { }

    public static android.content.res.TypedArray obtainInspectorAttributes(android.content.Context context) {
        return context.getTheme().obtainStyledAttributes(null, com.pspdfkit.R.styleable.pspdf__PropertyInspector, 0, 0);
    }
}
