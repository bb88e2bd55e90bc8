/*
 * Stand-in for FBReader's ZLTextHyperlink (org.geometerplus.zlibrary.text.view): a link in the text;
 * Type 1 leads to a label in the book, 2 outside it.
 */
package org.geometerplus.zlibrary.text.view;

public class ZLTextHyperlink {

    public final byte Type;
    public final String Id;

    public ZLTextHyperlink(byte type, String id) {
        Type = type;
        Id = id;
    }
}
