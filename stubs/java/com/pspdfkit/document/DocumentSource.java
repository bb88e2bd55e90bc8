package com.pspdfkit.document;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class DocumentSource {

    public boolean isFileSource() { return false; }

    public android.net.Uri getFileUri() { return null; }

    public Object getContentSignature() { return null; }

    public Object getPassword() { return null; }

    public DocumentSource(com.pspdfkit.document.providers.AssetDataProvider assetDataProvider, Object o, Object o2) { }

    public DocumentSource(com.pspdfkit.document.providers.ContentResolverDataProvider contentResolverDataProvider, Object o, Object o2) { }

    public DocumentSource(android.net.Uri uri, Object o, Object o2) { }
}
