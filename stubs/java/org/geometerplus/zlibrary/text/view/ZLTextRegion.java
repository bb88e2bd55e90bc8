/*
 * Stand-in for FBReader's ZLTextRegion (org.geometerplus.zlibrary.text.view): a tapped area of a page
 * and what it holds (its soul).
 */
package org.geometerplus.zlibrary.text.view;

public class ZLTextRegion {

    public abstract static class Soul {
        public final int ParagraphIndex;
        public final int StartElementIndex;
        public final int EndElementIndex;

        protected Soul(int paragraphIndex, int startElementIndex, int endElementIndex) {
            ParagraphIndex = paragraphIndex;
            StartElementIndex = startElementIndex;
            EndElementIndex = endElementIndex;
        }
    }

    private final Soul soul;

    public ZLTextRegion(Soul soul) {
        this.soul = soul;
    }

    public Soul getSoul() {
        return soul;
    }
}
