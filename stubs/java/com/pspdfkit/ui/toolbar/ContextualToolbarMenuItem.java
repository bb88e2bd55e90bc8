package com.pspdfkit.ui.toolbar;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class ContextualToolbarMenuItem {
    private final int id;

    public ContextualToolbarMenuItem(int id) {
        this.id = id;
    }

    public int getId() { return id; }
}
