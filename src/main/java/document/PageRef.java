/*
 * Pairs a page number with a ReadingTheme value named anchor, as a plain mutable holder.
 */
package document;

import reader.ReadingTheme;

public class PageRef {
    public int page;
    public ReadingTheme anchor;

    public PageRef(int page, ReadingTheme anchor) {
        this.page = page;
        this.anchor = anchor;
    }
}
