/*
 * Stand-in for FBReader's ZLTextManualHighlighting (org.geometerplus.zlibrary.text.view): a range the
 * reader marked, with its own colour once one is set.
 */
package org.geometerplus.zlibrary.text.view;

public class ZLTextManualHighlighting extends ZLTextHighlighting {

    private final ZLTextView view;
    private final ZLTextFixedPosition start;
    private final ZLTextFixedPosition end;
    private Integer color;

    public ZLTextManualHighlighting(ZLTextView view, ZLTextPosition start, ZLTextPosition end) {
        this.view = view;
        this.start = new ZLTextFixedPosition(start);
        this.end = new ZLTextFixedPosition(end);
    }

    @Override
    public ZLTextPosition getStartPosition() {
        return start;
    }

    @Override
    public ZLTextPosition getEndPosition() {
        return end;
    }

    @Override
    public Integer getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color & 0xFFFFFF;
        view.repaint();
    }
}
