/*
 * Stand-in for FBReader's ZLView (org.geometerplus.zlibrary.core.view): the kinds a view's pages,
 * scrolling directions and page-turn animations come in.
 */
package org.geometerplus.zlibrary.core.view;

public abstract class ZLView {

    public enum PageIndex {
        previous, current, next
    }

    public enum Direction {
        leftToRight, rightToLeft, up, down
    }

    public enum Animation {
        none, curl, slide, shift
    }
}
