/*
 * Stand-in for FBReader's ZLTextPosition (org.geometerplus.zlibrary.text.view): a place in a book's
 * text as paragraph, word (element) and character indices, ordered in reading order.
 */
package org.geometerplus.zlibrary.text.view;

public abstract class ZLTextPosition implements Comparable<ZLTextPosition> {

    public abstract int getParagraphIndex();

    public abstract int getElementIndex();

    public abstract int getmCharIndex();

    @Override
    public int compareTo(ZLTextPosition other) {
        if (getParagraphIndex() != other.getParagraphIndex()) {
            return getParagraphIndex() < other.getParagraphIndex() ? -1 : 1;
        }
        if (getElementIndex() != other.getElementIndex()) {
            return getElementIndex() < other.getElementIndex() ? -1 : 1;
        }
        return Integer.compare(getmCharIndex(), other.getmCharIndex());
    }

    public boolean samePositionAs(ZLTextPosition other) {
        return compareTo(other) == 0;
    }

    @Override
    public String toString() {
        return getParagraphIndex() + " " + getElementIndex() + " " + getmCharIndex();
    }
}
