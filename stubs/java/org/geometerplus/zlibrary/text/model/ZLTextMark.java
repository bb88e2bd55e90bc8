/*
 * Stand-in for FBReader's ZLTextMark (org.geometerplus.zlibrary.text.model): a search match, as the
 * paragraph, the character offset in the paragraph's text and the length.
 */
package org.geometerplus.zlibrary.text.model;

public class ZLTextMark {

    public final int ParagraphIndex;
    public final int Offset;
    public final int Length;

    public ZLTextMark(int paragraphIndex, int offset, int length) {
        ParagraphIndex = paragraphIndex;
        Offset = offset;
        Length = length;
    }
}
