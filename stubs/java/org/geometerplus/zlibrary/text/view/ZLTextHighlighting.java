/*
 * Stand-in for FBReader's ZLTextHighlighting (org.geometerplus.zlibrary.text.view): a marked range
 * of text.
 */
package org.geometerplus.zlibrary.text.view;

public abstract class ZLTextHighlighting {

    public abstract ZLTextPosition getStartPosition();

    public abstract ZLTextPosition getEndPosition();

    /** The colour the range is painted in, as 0xRRGGBB; null for the view's highlighting colour. */
    public abstract Integer getColor();

    /** Whether the word at the position lies in the range. */
    public boolean covers(ZLTextPosition position) {
        return getStartPosition().compareTo(position) <= 0 && position.compareTo(getEndPosition()) <= 0;
    }
}
