/*
 * Describes a position in a book as a Parcelable: bookId, page, a note string, and paragraph, word
 * and char indexes. writeToParcel writes the six fields in constructor order, placing the note
 * between page and the indexes, and the Parcel constructor reads them back in exactly that order.
 */
package cz.pridador.reader.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public final class EbookReaderBookmark implements Parcelable {

    public static final String TAG = "EbookReaderBookmark";

    public int bookId;
    public int page;
    public String note;
    public int paragraphIndex;
    public int wordIndex;
    public int charIndex;

    public EbookReaderBookmark(int bookId, int page, String note, int paragraphIndex, int wordIndex, int charIndex) {
        this.bookId = bookId;
        this.page = page;
        this.note = note;
        this.paragraphIndex = paragraphIndex;
        this.wordIndex = wordIndex;
        this.charIndex = charIndex;
    }

    public static final Creator<EbookReaderBookmark> CREATOR = new Creator<EbookReaderBookmark>() {
        @Override
        public EbookReaderBookmark createFromParcel(Parcel in) {
            return new EbookReaderBookmark(in);
        }

        @Override
        public EbookReaderBookmark[] newArray(int size) {
            return new EbookReaderBookmark[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bookId);
        dest.writeInt(page);
        // The string sits in the middle of the int sequence, so moving this write without moving
        // the matching readString would make every later int read from the wrong position.
        dest.writeString(note);
        dest.writeInt(paragraphIndex);
        dest.writeInt(wordIndex);
        dest.writeInt(charIndex);
    }

    protected EbookReaderBookmark(Parcel in) {
        bookId = in.readInt();
        page = in.readInt();
        note = in.readString();
        paragraphIndex = in.readInt();
        wordIndex = in.readInt();
        charIndex = in.readInt();
    }
}
