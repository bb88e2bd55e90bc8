package com.pspdfkit.document;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

final class AutoParcel_PSPDFDocumentMetadata extends PSPDFDocumentMetadata {
    private final java.util.HashMap<String, String> metadata;

    AutoParcel_PSPDFDocumentMetadata(java.util.HashMap<String, String> metadata) {
        this.metadata = metadata;
    }

    @Override
    public java.util.HashMap<String, String> getMetadata() { return metadata; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeSerializable(metadata);
    }
}
