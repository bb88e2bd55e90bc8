/*
 * Describes one readable book file and carries it between Android components. A Builder collects
 * the path, index, credentials, location and display fields. The protected constructor copies
 * them, rejects a path that does not exist on disk, derives a numeric type from the file extension
 * and fills in a title when none was given. Subclasses add their own Builder and supply a more
 * specific not-found message through getErrorCode. The Parcelable methods write and read the
 * fields in one fixed order, so a copy rebuilt from a parcel skips the existence and type checks
 * and keeps the type it was sent with.
 */
package document;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cz.pridador.base.api.log.event.api.util.EventLogParams;
import cz.pridador.reader.reader.model.ReadableFileException;
import files.FileExtensionUtils;
import app.logging.api.EventLogger;
import resources.ids.StringIds;

import java.io.File;
import java.util.List;

public class BookFile  implements Parcelable {
    /**
     * Used only while the constructor derives the type. It is not parcelled, so it is null in an
     * instance read back from a Parcel.
     */
    private EventLogger logger;

    private String path;
    private String title;
    private String author;
    private int index;
    private boolean encrypted;
    private FileLocation location;
    /**
     * Null unless the Builder's setCredentials was called. getUser and getPassword read it without
     * a check, so callers need credentials to have been set.
     */
    private Credentials credentials;
    /**
     * Format code from detectType: 1 for pdf or kld, 2 for epub, 3 for mobi.
     */
    private int type;

    protected BookFile(Builder builder) throws ReadableFileException {
        this.path = Builder.getPath(builder);
        this.index = Builder.getIndex(builder);
        this.encrypted = Builder.isEncrypted(builder);
        this.location = Builder.getLocation(builder);
        this.title = Builder.getTitle(builder);
        this.credentials = Builder.getCredentials(builder);
        this.author = Builder.getAuthor(builder);
        this.logger = builder.logger;

        // The existence check runs before detectType, so a missing file fails with the not-found
        // code rather than an extension error. getErrorCode is virtual, so a subclass built
        // through its own Builder reports its own code here even though its own fields are not yet
        // assigned.
        checkPathExists(this.path);

        this.type = detectType();
        // Runs last because the fallback title is taken from the path.
        setDefaultTitle();
    }

    /**
     * Returns the text after the last dot. A path with no dot, or whose last dot is at index 0, is
     * logged as an error and yields an empty string, which detectType then rejects as unsupported.
     */
    private static String getExtension(String path, EventLogger logger) {
        int i = path.lastIndexOf(46);
        if (i > 0) {
            // Skips past the dot itself, so "/books/a.EPUB" gives "EPUB".
            i++;
            path = path.substring(i);
        } else {
            logger.sendLog(new EventLogParams(EventLogParams.Severity.ERROR).stackTrace(new IllegalStateException("Cannot get extension from " + path)));
            path = "";
        }
        return path;
    }

    /**
     * Maps the extension to a type code, ignoring case, so "EPUB" and "epub" both give 2. Any
     * other extension, including the empty one, throws ReadableFileException with the
     * unsupported-type string id.
     */
    private int detectType() throws ReadableFileException {
        String ext = getExtension(this.path, this.logger);
        if (ext.equalsIgnoreCase("epub")) {
            return 2;
        }
        if (ext.equalsIgnoreCase("mobi")) {
            return 3;
        }
        if (ext.equalsIgnoreCase("pdf") || ext.equalsIgnoreCase("kld")) {
            return 1;
        }
        throw new ReadableFileException("Unsupported type of file: " + ext, StringIds.unsupportedFileType);
    }

    /**
     * Cuts at the last dot and keeps any earlier ones, so "My.Book.pdf" becomes "My.Book". A name
     * with no dot is returned unchanged.
     */
    private static String stripExtension(String filename) {
        int i = filename.lastIndexOf(".");
        if (i != -1) {
            return filename.substring(0, i);
        }
        return filename;
    }

    private void setDefaultTitle() {
        // Only a null title is replaced; an empty title set through the Builder is kept.
        if (this.title == null) {
            this.title = stripExtension(new File(this.path).getName());
        }

    }

    /**
     * Null counts as missing, and the message then reads "The path null does not exist."
     */
    private void checkPathExists(String path) throws ReadableFileException {
        if (path == null || !(new File(path)).exists()) {
            throw new ReadableFileException("The path " + path + " does not exist.", this.getErrorCode());
        }
    }

    public final String getUser() { return this.credentials.user; }

    public final String getAuthor() { return this.author;}

    public final FileLocation getLocation() { return this.location; }

    public final int getType() { return this.type; }

    /**
     * Equality and hashCode both rest on the path alone. Two instances of different subclasses, or
     * with different titles or indexes, are equal when their paths match.
     */
    public boolean equals(Object o) { return o instanceof BookFile && ((BookFile)o).path.compareTo(this.path) == 0; }

    public final String getPath() { return this.path; }

    public final int getIndex() { return this.index; }

    public int hashCode() { return this.path.hashCode(); }

    public final String getTitle() { return this.title; }

    /** The title under the name the reader screens use for it. */
    public final String getName() { return this.title; }

    /** The library index (intId), the key of the file's bookmarks and reading state. */
    public final int getId() { return this.index; }

    /** The type code (see detectType), which the bookmark queries take as the document type. */
    public final int getFormat() { return this.type; }

    /**
     * Turns the path into a content URI through FileExtensionUtils and rebuilds a directory path
     * from its segments, with a leading and a trailing slash.
     */
    public final String getParentPath(Context context) {
        List<String> segments = FileExtensionUtils.INSTANCE.getFileUri(context, new File(path), FileExtensionUtils.INSTANCE.getDefaultProviderAuthority(context)).getPathSegments();

        StringBuilder parentPath = new StringBuilder("/");

        // All segments except the last one (the file itself)
        for (int i = 0; i < segments.size() - 1; i++) {
            // Segments [a, b, c.pdf] give "/a/b/"; a URI with a single segment leaves just "/".
            parentPath.append(segments.get(i)).append("/");
        }

        return parentPath.toString();
    }

    /**
     * The not-found string id thrown by checkPathExists; subclasses override it with their own id.
     */
    protected int getErrorCode() { return StringIds.fileNotFound; }

    public final String getPassword() { return credentials.password; }

    public final boolean hasUser() {
        return this.credentials != null && this.credentials.user != null;
    }

    public final boolean hasPassword() { return this.credentials != null && this.credentials.password != null; }

    public final boolean hasLocation() { return this.location != null; }

    public final boolean isEncrypted() { return this.encrypted; }
    /** A file opened from the device: it got no library index (Integer.MIN_VALUE). */
    public final boolean isLocalFile() { return this.index == Integer.MIN_VALUE; }

    //region Builder
    public static class Builder<T extends Builder> {
        private final String path;
        private int index;
        private String author;
        private boolean encrypted;
        private FileLocation location;
        private Credentials credentials;
        private String title;
        final EventLogger logger;

        public Builder(String path, EventLogger logger) {
            if( path.startsWith("file://") ) {
                path = path.replace("file://", "");
            } if(path.startsWith("content://")) {
                path = path.replace("content://", "");
            }

            this.path = path;

            // Default index meaning no library entry, which isLocalFile tests for.
            this.index = Integer.MIN_VALUE;
            this.logger = logger;
        }

        /**
         * Subclass Builders override this to return their own type. The base constructor throws if
         * the path does not exist or the extension is unsupported.
         */
        public BookFile build() throws ReadableFileException {
            return new BookFile(this);
        }

        /**
         * The self type T keeps a subclass Builder's type through chained calls, so PdfFile's own
         * setters can follow these. The cast is unchecked and relies on T being the concrete
         * Builder.
         */
        public T setAuthor(String author) {
            this.author = author;
            return (T) this;
        }

        public T setLocation(FileLocation location) {
            this.location = location;
            return (T) this;
        }

        public T setIndex(int index) {
            this.index = index;
            return (T) this;
        }

        /**
         * Both values go into one new Credentials that replaces any set earlier; either may be
         * null.
         */
        public T setCredentials(String user, String password) {
            this.credentials = new Credentials(user, password);
            return (T) this;
        }

        public T setTitle(String title) {
            this.title = title;
            return (T) this;
        }

        /** Sets the title, as setTitle. */
        public T setName(String name) {
            return setTitle(name);
        }

        /** The row's intId is the file's library index. */
        public T setIntId(int intId) {
            return setIndex(intId);
        }

        /** The internal id (intId) is the file's library index. */
        public T setInternalId(int internalId) {
            return setIndex(internalId);
        }

        /** The product code, which the reader reads back through getAuthor. */
        public T setCode(String code) {
            // Writes the same field as setAuthor, so whichever of the two is called last wins.
            this.author = code;
            return (T) this;
        }

        public T setFileLocation(FileLocation location) {
            return setLocation(location);
        }

        public T setEncrypted(boolean encrypted) {
            this.encrypted = encrypted;
            return (T) this;
        }

        static String getPath(Builder builder) { return builder.path; }

        static String getAuthor(Builder builder) { return builder.author; }

        static FileLocation getLocation(Builder builder) { return builder.location; }

        static int getIndex(Builder builder) { return builder.index; }

        static boolean isEncrypted(Builder builder) { return builder.encrypted; }

        static Credentials getCredentials(Builder builder) { return builder.credentials; }

        static String getTitle(Builder builder) { return builder.title; }
    }
    // endregion

    // region Parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly. Subclasses write their
        // own fields after these through super.
        dest.writeString(this.path);
        dest.writeString(this.title);
        dest.writeInt(this.index);
        dest.writeByte((byte) (this.encrypted ? 1 : 0));
        // writeValue records each Parcelable's class, so a null location or credentials comes back
        // as null.
        dest.writeValue(this.location);
        dest.writeValue(this.credentials);
        // The type is sent as is rather than derived again, since the Parcel constructor has no
        // logger and does no extension check.
        dest.writeInt(this.type);
        dest.writeString(this.author);
    }

    /**
     * Rebuilds the object without checking that the path exists; the logger stays null.
     */
    protected BookFile(Parcel in) {
        this.path = in.readString();
        this.title = in.readString();
        this.index = in.readInt();
        this.encrypted = in.readByte() != 0;
        this.location = (FileLocation) in.readValue(FileLocation.class.getClassLoader());
        this.credentials = (Credentials) in.readValue(Credentials.class.getClassLoader());
        this.type = in.readInt();
        this.author = in.readString();
    }

    /**
     * Creates a plain BookFile. Subclasses declare their own CREATOR so an unparcelled object
     * keeps its class.
     */
    public static final Parcelable.Creator<BookFile> CREATOR = new Parcelable.Creator<BookFile>() {

        @Override
        public BookFile createFromParcel(Parcel source) {
            return new BookFile(source);
        }

        @Override
        public BookFile[] newArray(int size) {
            return new BookFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
    //endregion
}
