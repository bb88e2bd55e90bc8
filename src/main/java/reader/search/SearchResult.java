/*
 * A search hit that adds a paragraph index, plus an offset and length within that paragraph, to
 * the base item and carries them through a Parcel.
 */
package reader.search;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchResult extends SearchItem2 {

    public int paragraphIndex;
    public int offset;
    public int length;

    /**
     * Used by Android to rebuild single hits and arrays of hits from a Parcel.
     */
    public static final Parcelable.Creator<SearchResult> CREATOR = new Parcelable.Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel source) {
            return new SearchResult(source);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };

    public SearchResult(String text, String pattern, int segment, int paragraphIndex, int offset, int length) {
        super(text, pattern, segment);
        this.paragraphIndex = paragraphIndex;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Base fields go first, then the three ints; the Parcel constructor below must read them in
     * this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.paragraphIndex);
        dest.writeInt(this.offset);
        dest.writeInt(this.length);
    }

    protected SearchResult(Parcel in) {
        super(in);
        this.paragraphIndex = in.readInt();
        this.offset = in.readInt();
        this.length = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
