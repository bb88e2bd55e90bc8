/*
 * A note anchored by a page and up to two timestamps, which AnnotationManager uses as lookup keys.
 * It parcels the base fields first, then page and both timestamps.
 */
package app.notes;

import android.os.Parcel;
import android.os.Parcelable;

public class Bookmark2 extends Annotation2 {

    private int page;
    private long timestamp1;
    private long timestamp2;

    public Bookmark2(String selectedText, String text, int color, int page, long timestamp1,
            long timestamp2) {
        super(selectedText, text, color);
        this.page = page;
        this.timestamp1 = timestamp1;
        this.timestamp2 = timestamp2;
    }

    /**
     * Single-timestamp form: text is null, and timestamp2 is Long.MIN_VALUE, the same value
     * findOtherTimestamp returns when nothing matches.
     */
    public Bookmark2(String selectedText, int color, int page, long timestamp1) {
        super(selectedText, null, color);
        this.page = page;
        this.timestamp1 = timestamp1;
        this.timestamp2 = Long.MIN_VALUE;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Bookmark2)) {
            return false;
        }
        Bookmark2 bookmark = (Bookmark2) obj;
        // Which rule applies depends only on this object's text. With null text only timestamp1 is
        // compared; otherwise the pair matches in either order, so (5, 9) equals (9, 5).
        if (this.text == null) {
            return this.timestamp1 == bookmark.timestamp1;
        } else {
            return this.timestamp1 == bookmark.timestamp1 && this.timestamp2 == bookmark.timestamp2
                    || this.timestamp1 == bookmark.timestamp2
                    && this.timestamp2 == bookmark.timestamp1;
        }
    }

    public int getPage() {
        return page;
    }

    public long getTimestamp1() {
        return timestamp1;
    }

    public long getTimestamp2() {
        return timestamp2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.page);
        dest.writeLong(this.timestamp1);
        dest.writeLong(this.timestamp2);
    }

    /**
     * Reads page, timestamp1 and timestamp2 in the order writeToParcel writes them, after the base
     * fields.
     */
    protected Bookmark2(Parcel in) {
        super(in);
        this.page = in.readInt();
        this.timestamp1 = in.readLong();
        this.timestamp2 = in.readLong();
    }

    public static final Parcelable.Creator<Bookmark2> CREATOR =
            new Parcelable.Creator<Bookmark2>() {
        @Override
        public Bookmark2 createFromParcel(Parcel source) {
            return new Bookmark2(source);
        }

        @Override
        public Bookmark2[] newArray(int size) {
            return new Bookmark2[size];
        }
    };
}
