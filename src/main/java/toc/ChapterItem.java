package toc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A contents entry of an EPUB: it starts at a paragraph, and its page is known only once the text
 * is laid out (until then it is 0).
 */
public class ChapterItem extends Chapter {

    private final int level;
    private final int paragraphIndex;

    public ChapterItem(String title, int level, int paragraphIndex) {
        super(title, 0);
        this.level = level;
        this.paragraphIndex = paragraphIndex;
    }

    protected ChapterItem(Parcel in) {
        super(in);
        this.level = in.readInt();
        this.paragraphIndex = in.readInt();
    }

    public int getParagraphIndex() {
        return paragraphIndex;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(level);
        dest.writeInt(paragraphIndex);
    }

    public static final Parcelable.Creator<ChapterItem> CREATOR = new Parcelable.Creator<ChapterItem>() {
        @Override
        public ChapterItem createFromParcel(Parcel source) {
            return new ChapterItem(source);
        }

        @Override
        public ChapterItem[] newArray(int size) {
            return new ChapterItem[size];
        }
    };
}
