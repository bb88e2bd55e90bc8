package com.pspdfkit.ui;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class PSPDFViews {
    private final PSPDFOutlineView outlineView;

    public PSPDFViews(PSPDFOutlineView outlineView) {
        this.outlineView = outlineView;
    }

    /** The outline view, or null when the screen has none. */
    public PSPDFOutlineView getOutlineView() { return outlineView; }

    public enum Type { VIEW_THUMBNAIL_BAR }

    public interface PSPDFView {
        void setDocument(com.pspdfkit.document.PSPDFDocument document, com.pspdfkit.configuration.PSPDFConfiguration configuration, com.pspdfkit.events.EventBus eventBus);

        void clearDocument();

        Type getPSPDFViewType();

        boolean isDisplayed();

        void show();

        void hide();

        void addOnVisibilityChangedListener(com.pspdfkit.listeners.OnVisibilityChangedListener listener);

        void removeOnVisibilityChangedListener(com.pspdfkit.listeners.OnVisibilityChangedListener listener);
    }
}
