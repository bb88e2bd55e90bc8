/*
 * Stand-in for FBReader's ZLTextHyperlinkRegionSoul (org.geometerplus.zlibrary.text.view): the words
 * of a link.
 */
package org.geometerplus.zlibrary.text.view;

public class ZLTextHyperlinkRegionSoul extends ZLTextRegion.Soul {

    public final ZLTextHyperlink Hyperlink;

    public ZLTextHyperlinkRegionSoul(int paragraphIndex, int startElementIndex, int endElementIndex, ZLTextHyperlink hyperlink) {
        super(paragraphIndex, startElementIndex, endElementIndex);
        Hyperlink = hyperlink;
    }
}
