/*
 * Lists the four book formats and maps each one to a file extension, icon, request code and MIME
 * type. Every mapping branches on ordinal(), and so does BookDownloader's URL switch, so
 * reordering the constants silently changes all of them.
 */
package app.reader.download;

import app.reader.resources.BookTypeResources;

public enum BookType {
    PDF,
    PDF_READER,
    EPUB,
    /**
     * toString is not overridden, so it returns these constant names, which buildFileName and
     * BookDownloader's substring matching depend on.
     */
    KINDLE;

    public String getExtension() {
        int iOrdinal = ordinal();
        if (iOrdinal == 0) {
            return "pdf";
        }
        if (iOrdinal == 1) {
            return "reader.pdf";
        }
        if (iOrdinal == 2) {
            return "epub";
        }
        if (iOrdinal == 3) {
            return "mobi";
        }
        // Reached only if a constant is added without a matching branch here.
        throw new IllegalArgumentException("Unknown book type!");
    }

    /**
     * Example: EPUB.buildFileName("42", true) gives "42_EPUB_p", and with false it gives "42_EPUB".
     */
    public String buildFileName(String id, boolean isPreview) {
        return id + '_' + toString() + (isPreview ? "_p" : "");
    }

    public int getIconResource() {
        int iOrdinal = ordinal();
        if (iOrdinal == 0) {
            return BookTypeResources.pdf;
        }
        if (iOrdinal == 1) {
            return BookTypeResources.pdfReader;
        }
        if (iOrdinal == 2) {
            return BookTypeResources.epub;
        }
        if (iOrdinal == 3) {
            return BookTypeResources.kindle;
        }
        throw new IllegalArgumentException("Unknown book type!");
    }

    public int getRequestCode() {
        int iOrdinal = ordinal();
        if (iOrdinal == 0) {
            return 2001;
        }
        if (iOrdinal == 1) {
            return 2002;
        }
        if (iOrdinal == 2) {
            return 2003;
        }
        if (iOrdinal == 3) {
            return 2004;
        }
        // Codes run from 2001 to 2004 in declaration order.
        throw new IllegalArgumentException("Unknown book type!");
    }

    public String getMimeType() {
        int iOrdinal = ordinal();
        // PDF and PDF_READER share one MIME type, while KINDLE's mobi files use the generic binary
        // type.
        if (iOrdinal == 0 || iOrdinal == 1) {
            return "application/pdf";
        }
        if (iOrdinal == 2) {
            return "application/epub+zip";
        }
        if (iOrdinal == 3) {
            return "application/octet-stream";
        }
        throw new IllegalArgumentException("Unknown book type!");
    }
}
