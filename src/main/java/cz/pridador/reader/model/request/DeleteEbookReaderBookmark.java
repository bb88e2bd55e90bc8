/*
 * Holds two int identifiers, id and bookmarkId, as a Parcelable. The class is not final, but its
 * CREATOR always builds this base type, so a subclass that adds fields would need its own
 * writeToParcel and CREATOR.
 */
package cz.pridador.reader.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class DeleteEbookReaderBookmark implements Parcelable {

    public static final String TAG = "DeleteEbookReaderBookmark";

    public int id;
    public int bookmarkId;

    public DeleteEbookReaderBookmark(int id, int bookmarkId) {
        this.id = id;
        this.bookmarkId = bookmarkId;
    }

    public static final Creator<DeleteEbookReaderBookmark> CREATOR = new Creator<DeleteEbookReaderBookmark>() {
        @Override
        public DeleteEbookReaderBookmark createFromParcel(Parcel in) {
            return new DeleteEbookReaderBookmark(in);
        }

        @Override
        public DeleteEbookReaderBookmark[] newArray(int size) {
            return new DeleteEbookReaderBookmark[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(bookmarkId);
    }

    /**
     * Both values are plain ints, so id must be read first and bookmarkId second, or the two would
     * be exchanged.
     */
    protected DeleteEbookReaderBookmark(Parcel in) {
        id = in.readInt();
        bookmarkId = in.readInt();
    }
}
