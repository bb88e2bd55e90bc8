/*
 * Specializes BookFile for EPUB books. It keeps the base fields and Parcel layout and differs only
 * in reporting the EPUB not-found string id when its path is missing. Its Builder fixes the self
 * type so build returns an EpubFile.
 */
package document;

import android.os.Parcel;

import cz.pridador.reader.reader.model.ReadableFileException;
import app.logging.api.EventLogger;
import resources.ids.StringIds;

public class EpubFile extends BookFile {

    protected EpubFile(Builder builder) throws ReadableFileException { super(builder); }

    /**
     * Called from the base constructor's path check, before this object's construction finishes,
     * so it returns a constant.
     */
    @Override
    protected int getErrorCode() {
        return StringIds.epubFileNotFound;
    }

    //region Builder
    public static class Builder extends BookFile.Builder<Builder> {

        public Builder(String path, EventLogger logger) {
            super(path, logger);
        }

        @Override
        public EpubFile build() throws ReadableFileException {
            return new EpubFile(this);
        }
    }
    //endregion

    //region parcelable
    protected EpubFile(Parcel in) { super(in); }

    /**
     * Reads the base layout, since this class writes no extra fields; unparcelling through it
     * keeps the EpubFile class.
     */
    public static final Creator<EpubFile> CREATOR = new Creator<EpubFile>() {

        @Override
        public EpubFile createFromParcel(Parcel source) {
            return new EpubFile(source);
        }

        @Override
        public EpubFile[] newArray(int size) {
            return new EpubFile[size];
        }
    };
    //endregion

}
