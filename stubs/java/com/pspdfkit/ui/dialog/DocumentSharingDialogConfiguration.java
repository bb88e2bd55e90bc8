package com.pspdfkit.ui.dialog;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public abstract class DocumentSharingDialogConfiguration implements android.os.Parcelable {
    public abstract String getDialogTitle();

    public abstract String getPositiveButtonText();

    public abstract int getCurrentPage();

    public abstract int getDocumentPages();

    public abstract String getInitialDocumentName();
}
