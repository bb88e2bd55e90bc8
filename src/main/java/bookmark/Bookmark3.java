package bookmark;

import android.os.Parcel;
import android.os.Parcelable;

import org.geometerplus.zlibrary.text.view.ZLTextPosition;

/**
 * A bookmark in an EPUB's text, found again by its paragraph, word (element) and character
 * indices; the page is where it was when last laid out.
 */
public class Bookmark3 extends Bookmark2 {

    private final int paragraphIndex;
    private final int wordIndex;
    private final int charIndex;

    public Bookmark3(int page, String title, ZLTextPosition position) {
        super(page, title);
        this.paragraphIndex = position.getParagraphIndex();
        this.wordIndex = position.getElementIndex();
        this.charIndex = position.getmCharIndex();
    }

    protected Bookmark3(Parcel in) {
        super(in);
        this.paragraphIndex = in.readInt();
        this.wordIndex = in.readInt();
        this.charIndex = in.readInt();
    }

    public int getParagraphIndex() {
        return paragraphIndex;
    }

    public int getWordIndex() {
        return wordIndex;
    }

    /** The word index, under the name the text engine gives it. */
    public int getElementIndex() {
        return wordIndex;
    }

    public int getCharIndex() {
        return charIndex;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(paragraphIndex);
        dest.writeInt(wordIndex);
        dest.writeInt(charIndex);
    }

    public static final Parcelable.Creator<Bookmark3> CREATOR = new Parcelable.Creator<Bookmark3>() {
        @Override
        public Bookmark3 createFromParcel(Parcel source) {
            return new Bookmark3(source);
        }

        @Override
        public Bookmark3[] newArray(int size) {
            return new Bookmark3[size];
        }
    };
}
