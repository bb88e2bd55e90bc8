/*
 * Stand-in for FBReader's ZLTextWordCursor (org.geometerplus.zlibrary.text.view): the word a page
 * of the view starts or ends at.
 */
package org.geometerplus.zlibrary.text.view;

public class ZLTextWordCursor extends ZLTextFixedPosition {

    public ZLTextWordCursor(int paragraphIndex, int elementIndex, int charIndex) {
        super(paragraphIndex, elementIndex, charIndex);
    }
}
