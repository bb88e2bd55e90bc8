package com.pspdfkit.ui.toolbar;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class ToolbarCoordinatorLayout extends android.widget.FrameLayout {
    public interface OnContextualToolbarLifecycleListener {
        void onPrepareContextualToolbar(ContextualToolbar contextualToolbar);

        void onDisplayContextualToolbar(ContextualToolbar contextualToolbar);

        void onRemoveContextualToolbar(ContextualToolbar contextualToolbar);
    }

    public ToolbarCoordinatorLayout(android.content.Context context) {
        super(context);
    }
}
