/*
 * Stores a bookId and the last read page, paragraph, word and char as five ints in a Parcelable.
 * All five fields share one type, so the Parcel cannot catch ordering mistakes, and writeToParcel
 * and the Parcel constructor must list them in the same sequence.
 */
package cz.pridador.reader.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public final class EbookReaderData implements Parcelable {

    public static final String TAG = "EbookReaderData";

    public int bookId;
    public int lastReadPage;
    public int lastReadParagraph;
    public int lastReadWord;
    public int lastReadChar;

    public EbookReaderData(int bookId, int lastReadPage, int lastReadParagraph, int lastReadWord, int lastReadChar) {
        this.bookId = bookId;
        this.lastReadPage = lastReadPage;
        this.lastReadParagraph = lastReadParagraph;
        this.lastReadWord = lastReadWord;
        this.lastReadChar = lastReadChar;
    }

    public static final Creator<EbookReaderData> CREATOR = new Creator<EbookReaderData>() {
        @Override
        public EbookReaderData createFromParcel(Parcel in) {
            return new EbookReaderData(in);
        }

        @Override
        public EbookReaderData[] newArray(int size) {
            return new EbookReaderData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bookId);
        dest.writeInt(lastReadPage);
        dest.writeInt(lastReadParagraph);
        dest.writeInt(lastReadWord);
        dest.writeInt(lastReadChar);
    }

    /**
     * For example, writing 7, 12, 3, 40, 2 yields bookId 7, lastReadPage 12, lastReadParagraph 3,
     * lastReadWord 40 and lastReadChar 2 only because these reads follow the write order.
     */
    protected EbookReaderData(Parcel in) {
        bookId = in.readInt();
        lastReadPage = in.readInt();
        lastReadParagraph = in.readInt();
        lastReadWord = in.readInt();
        lastReadChar = in.readInt();
    }
}
