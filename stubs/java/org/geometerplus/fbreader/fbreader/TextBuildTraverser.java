/*
 * Stand-in for FBReader's TextBuildTraverser (org.geometerplus.fbreader.fbreader): collects the text
 * between two positions of a view.
 */
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.zlibrary.text.view.ZLTextPosition;
import org.geometerplus.zlibrary.text.view.ZLTextView;

public class TextBuildTraverser {

    private final ZLTextView view;
    private String text = "";

    public TextBuildTraverser(ZLTextView view) {
        this.view = view;
    }

    /** Collects the words from start up to end (exclusive). */
    public void traverse(ZLTextPosition start, ZLTextPosition end) {
        text = view.textBetween(start, end);
    }

    public String getText() {
        return text;
    }
}
