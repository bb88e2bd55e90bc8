package com.pspdfkit.document;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class DocumentSource {
    private final android.net.Uri fileUri;
    private final com.pspdfkit.document.providers.DataProvider dataProvider;
    private final String password;
    private final String contentSignature;

    public DocumentSource(android.net.Uri fileUri, String password, String contentSignature) {
        this(fileUri, null, password, contentSignature);
    }

    public DocumentSource(com.pspdfkit.document.providers.DataProvider dataProvider, String password, String contentSignature) {
        this(null, dataProvider, password, contentSignature);
    }

    private DocumentSource(android.net.Uri fileUri, com.pspdfkit.document.providers.DataProvider dataProvider, String password, String contentSignature) {
        this.fileUri = fileUri;
        this.dataProvider = dataProvider;
        this.password = password;
        this.contentSignature = contentSignature;
    }

    public boolean isFileSource() { return fileUri != null; }

    public android.net.Uri getFileUri() { return fileUri; }

    public String getPassword() { return password; }

    public String getContentSignature() { return contentSignature; }
}
