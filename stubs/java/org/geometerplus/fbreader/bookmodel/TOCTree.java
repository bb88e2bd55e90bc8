/*
 * Stand-in for FBReader's TOCTree (org.geometerplus.fbreader.bookmodel): the table of contents, a tree
 * of titled entries that lead to paragraphs. The root has no text.
 */
package org.geometerplus.fbreader.bookmodel;

import java.util.ArrayList;
import java.util.List;

public class TOCTree {

    public static class Reference {
        public final int ParagraphIndex;

        Reference(int paragraphIndex) {
            ParagraphIndex = paragraphIndex;
        }
    }

    private final String text;
    private final Reference reference;
    private final List<TOCTree> children = new ArrayList<>();

    TOCTree(String text, int paragraphIndex) {
        this.text = text;
        this.reference = new Reference(paragraphIndex);
    }

    TOCTree add(String text, int paragraphIndex) {
        TOCTree child = new TOCTree(text, paragraphIndex);
        children.add(child);
        return child;
    }

    public String getText() {
        return text;
    }

    public Reference getReference() {
        return reference;
    }

    public List<TOCTree> subtrees() {
        return children;
    }

    /** This tree and its subtrees down to maxLevel levels below it, in document order. */
    public List<TOCTree> allSubtrees(int maxLevel) {
        List<TOCTree> all = new ArrayList<>();
        all.add(this);
        if (maxLevel > 0) {
            for (TOCTree child : children) {
                all.addAll(child.allSubtrees(maxLevel - 1));
            }
        }
        return all;
    }
}
