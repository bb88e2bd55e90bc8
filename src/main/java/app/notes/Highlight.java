/*
 * A note tied to a span of text, stored as three paragraph, element and character triples plus a
 * page: a main position, the span start and the span end. The triples are copied out of
 * ZLTextPosition objects at construction as plain ints, so later changes to those objects do not
 * reach the note. Equality uses only the start triple, the same key that findHighlight and
 * removeHighlight in AnnotationManager use.
 */
package app.notes;

import android.os.Parcel;
import android.os.Parcelable;

import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;

public class Highlight extends Annotation2 {

    /**
     * Main position triple; wordIndex holds the position's element index.
     */
    protected int paragraphIndex;
    protected int wordIndex;
    protected int charIndex;
    protected int page;
    /**
     * Start triple, the only part compared by equals.
     */
    private int startParagraphIndex;
    private int startWordIndex;
    private int startCharIndex;
    /**
     * End triple of the span; it takes no part in equality.
     */
    private int endParagraphIndex;
    private int endWordIndex;
    private int endCharIndex;

    /**
     * Full form, used by queryAnnotations when rebuilding stored rows; the text argument becomes
     * the base text.
     */
    public Highlight(String selectedText, String text, int color, int page, ZLTextFixedPosition pos,
            ZLTextPosition posStart, ZLTextPosition posEnd) {
        super(selectedText, text, color);
        setPage(page);
        this.paragraphIndex = pos.getParagraphIndex();
        this.wordIndex = pos.getElementIndex();
        this.charIndex = pos.getmCharIndex();

        this.startParagraphIndex = posStart.getParagraphIndex();
        this.startWordIndex = posStart.getElementIndex();
        this.startCharIndex = posStart.getmCharIndex();

        this.endParagraphIndex = posEnd.getParagraphIndex();
        this.endWordIndex = posEnd.getElementIndex();
        this.endCharIndex = posEnd.getmCharIndex();
    }

    /**
     * Same as the full form but leaves the base text null.
     */
    public Highlight(String selectedText, int color, int page, ZLTextFixedPosition pos,
            ZLTextPosition posStart, ZLTextPosition posEnd) {
        super(selectedText, null, color);
        setPage(page);
        this.paragraphIndex = pos.getParagraphIndex();
        this.wordIndex = pos.getElementIndex();
        this.charIndex = pos.getmCharIndex();

        this.startParagraphIndex = posStart.getParagraphIndex();
        this.startWordIndex = posStart.getElementIndex();
        this.startCharIndex = posStart.getmCharIndex();

        this.endParagraphIndex = posEnd.getParagraphIndex();
        this.endWordIndex = posEnd.getElementIndex();
        this.endCharIndex = posEnd.getmCharIndex();
    }

    @Override
    public boolean equals(Object obj) {
        // Two highlights starting at the same paragraph, element and character are equal even if
        // their ends, page or text differ, so updateAnnotation replaces by start position.
        if (obj != null && obj instanceof Highlight) {
            Highlight high = (Highlight) obj;
            return high.startCharIndex == this.startCharIndex
                    && high.startWordIndex == this.startWordIndex
                    && high.startParagraphIndex == this.startParagraphIndex;
        } else {
            return false;
        }
    }

    public int getCharIndex() {
        return charIndex;
    }

    public int getEndCharIndex() {
        return endCharIndex;
    }

    public int getEndParagraphIndex() {
        return endParagraphIndex;
    }

    public int getEndWordIndex() {
        return endWordIndex;
    }

    public int getPage() {
        return page;
    }

    public int getParagraphIndex() {
        return paragraphIndex;
    }

    public int getStartCharIndex() {
        return startCharIndex;
    }

    public int getStartParagraphIndex() {
        return startParagraphIndex;
    }

    public int getStartWordIndex() {
        return startWordIndex;
    }

    public int getWordIndex() {
        return wordIndex;
    }

    
    /**
     * Also called by both public constructors to store the page.
     */
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match Highlight(Parcel): base fields, pos, then page, then start, then end.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.paragraphIndex);
        dest.writeInt(this.wordIndex);
        dest.writeInt(this.charIndex);
        dest.writeInt(this.page);

        dest.writeInt(this.startParagraphIndex);
        dest.writeInt(this.startWordIndex);
        dest.writeInt(this.startCharIndex);

        dest.writeInt(this.endParagraphIndex);
        dest.writeInt(this.endWordIndex);
        dest.writeInt(this.endCharIndex);
    }

    /**
     * Reads the ten ints in the order writeToParcel writes them, with page as the fourth, right
     * after the main triple.
     */
    protected Highlight(Parcel in) {
        super(in);
        this.paragraphIndex = in.readInt();
        this.wordIndex = in.readInt();
        this.charIndex = in.readInt();
        this.page = in.readInt();

        this.startParagraphIndex = in.readInt();
        this.startWordIndex = in.readInt();
        this.startCharIndex = in.readInt();

        this.endParagraphIndex = in.readInt();
        this.endWordIndex = in.readInt();
        this.endCharIndex = in.readInt();
    }

    /**
     * Zero, since the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel to rebuild a Highlight through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Highlight> CREATOR = new Parcelable.Creator<Highlight>() {
        @Override
        public Highlight createFromParcel(Parcel source) {
            return new Highlight(source);
        }

        @Override
        public Highlight[] newArray(int size) {
            return new Highlight[size];
        }
    };


}
