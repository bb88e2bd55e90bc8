/*
 * Specializes BookFile for PDF documents with four extra fields: a document title, an int stored
 * as pageCount, a string stored as openPassword and AttachmentInfo settings. The base constructor
 * runs its path and type checks before these are copied from the Builder. The Parcel form writes
 * them after the base fields. Several Builder setters are aliases that write into the same four
 * fields, so whichever alias is called last decides the value.
 */
package document;

import android.os.Parcel;
import android.os.Parcelable;

import cz.pridador.reader.reader.model.ReadableFileException;
import app.logging.api.EventLogger;
import reader.AttachmentInfo;
import resources.ids.StringIds;

public class PdfFile extends BookFile {
    private int pageCount;
    private String openPassword;
    private AttachmentInfo settings;
    private String docTitle;

    /**
     * super must run first. It throws for a missing path or an unsupported extension, and reports
     * the PDF not-found id through getErrorCode.
     */
    protected PdfFile(Builder builder) throws ReadableFileException {
        super(builder);
        this.docTitle = Builder.getDocTitle(builder);
        this.pageCount = Builder.getPageCount(builder);
        this.openPassword = Builder.getOpenPassword(builder);
        this.settings = Builder.getSettings(builder);
    }

    @Override
    protected int getErrorCode() {
        return StringIds.pdfFileNotFound;
    }

    public final AttachmentInfo getSettings() { return settings; }

    public final int getPageCount() { return pageCount; }

    public final String getOpenPassword() { return openPassword; }

    public final String getDocTitle() { return docTitle; }

    /**
     * The document id (docId) that keys a PDF's bookmarks; it is held in pageCount, which is what
     * the magazine preview reads for the same purpose.
     */
    public final int getBookId() { return pageCount; }

    /**
     * Passes itself as the self type, so base setters such as setIndex return this Builder and the
     * PDF setters can follow them.
     */
    public static class Builder extends BookFile.Builder<Builder> {
        private int pageCount;
        private String openPassword;
        private AttachmentInfo settings;
        private String docTitle;

        public Builder(String path, EventLogger logger) {
            super(path, logger);
        }

        @Override
        public PdfFile build() throws ReadableFileException {
            return new PdfFile(this);
        }

        public Builder setSettings(AttachmentInfo settings) {
            this.settings = settings;
            return this;
        }

        /**
         * Also the target of setDocId and setDocumentId; all three write one field.
         */
        public Builder setPageCount(int pageCount) {
            this.pageCount = pageCount;
            return this;
        }

        /**
         * setParentCode writes the same field, so it and this setter override each other.
         */
        public Builder setOpenPassword(String openPassword) {
            this.openPassword = openPassword;
            return this;
        }

        public Builder setDocTitle(String docTitle) {
            this.docTitle = docTitle;
            return this;
        }

        public Builder setAttachmentInfo(AttachmentInfo attachmentInfo) {
            return setSettings(attachmentInfo);
        }

        /** The document id, read back by getBookId (and getPageCount). */
        public Builder setDocId(int docId) {
            return setPageCount(docId);
        }

        public Builder setDocumentId(int documentId) {
            return setPageCount(documentId);
        }

        /** The parent product's code, which the PDF reader reads back through getOpenPassword. */
        public Builder setParentCode(String parentCode) {
            return setOpenPassword(parentCode);
        }

        /** The magazine's name, shown as the document title. */
        public Builder setMagazineName(String magazineName) {
            return setDocTitle(magazineName);
        }

        static AttachmentInfo getSettings(Builder builder) { return builder.settings; }

        static int getPageCount(Builder builder) { return builder.pageCount; }

        static String getOpenPassword(Builder builder) { return builder.openPassword; }

        static String getDocTitle(Builder builder) { return builder.docTitle; }

    }

    //region parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields first, then these four. The Parcel constructor reads them in the same order,
        // so the two must change together.
        super.writeToParcel(dest, flags);
        dest.writeString(this.docTitle);
        dest.writeInt(this.pageCount);
        dest.writeString(this.openPassword);
        // settings goes through writeValue, so it may be null and must be a type Parcel can write.
        dest.writeValue(this.settings);
    }

    protected PdfFile(Parcel in) {
        super(in);
        this.docTitle = in.readString();
        this.pageCount = in.readInt();
        this.openPassword = in.readString();
        // Uses AttachmentInfo's class loader so the Parcel can find its CREATOR.
        this.settings = (AttachmentInfo) in.readValue(AttachmentInfo.class.getClassLoader());
    }

    /**
     * Needed beside the base CREATOR so an unparcelled object is a PdfFile with its extra fields
     * read.
     */
    public static final Parcelable.Creator<PdfFile> CREATOR = new Parcelable.Creator<PdfFile>() {

        @Override
        public PdfFile createFromParcel(Parcel source) {
            return new PdfFile(source);
        }

        @Override
        public PdfFile[] newArray(int size) {
            return new PdfFile[size];
        }
    };
    //endregion
}
