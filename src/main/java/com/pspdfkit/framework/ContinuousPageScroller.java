/*
 * Lays pages out as one vertical strip in which each pair gets a slot one viewport height plus
 * pageSpacing tall, so at base zoom each pair fills the screen alone. The constructor fills
 * pageOffsets with each slot's top, then places the current pair through setCurrentPage2. A drag
 * or fling either pans the zoomed pair inside the viewport through scroller, or moves the document
 * view toward the next pair through overScroller. Which one happens depends on whether the pair's
 * top or bottom edge was already showing when prepareFling ran.
 */
package com.pspdfkit.framework;

import com.pspdfkit.framework.views.document.DocumentView;

public final class ContinuousPageScroller extends PageScroller {

    /**
     * Set by prepareFling and read by scrollBy and flingBy: true when offsetY >= 0, so the pair's
     * top is at or below the viewport top.
     */
    private boolean atTopEdge = false;
    /**
     * True when the pair's scaled bottom is at or above the viewport bottom.
     */
    private boolean atBottomEdge = false;
    /**
     * Slot top of each page; both pages of a pair share one value.
     */
    private int[] pageOffsets;

    public ContinuousPageScroller(DocumentView documentView, int viewWidth, int viewHeight, float minZoom,
            float maxZoom, int pageSpacing, boolean changeDirection, boolean alwaysSingle, boolean vertical) {
        super(documentView, viewWidth, viewHeight, minZoom, maxZoom, pageSpacing, changeDirection,
                alwaysSingle, vertical);
        int pageCount = document.getPageCount();
        this.pageOffsets = new int[pageCount];
        // With no pages the array stays empty and setCurrentPage2 is skipped.
        if (pageCount <= 0) {
            return;
        }
        this.pageOffsets[0] = 0;
        // Each offset is the one two pages back plus one slot. With viewHeight 1000 and spacing
        // 20, alwaysSingle false gives [0, 1020, 1020, 2040, 2040, ...] and alwaysSingle true
        // gives [0, 0, 1020, 1020, 2040, ...].
        if (pageCount > 1) {
            int i = 1;
            if (alwaysSingle) {
                this.pageOffsets[1] = 0;
                i = 2;
            }
            while (i < pageCount) {
                int previousPageOffset = this.pageOffsets[Math.max(i - 2, 0)];
                int pageOffset = viewHeight + pageSpacing;
                this.pageOffsets[i] = previousPageOffset + pageOffset;
                ++i;
            }
        }
        // Runs after the loop because placing the pair reads pageOffsets through getPageSpacing.
        this.setCurrentPage2(this.currentPage);
    }

    @Override
    public final int getScrollableWidth() {
        int width;
        // When zoomed, adds the span between getMinScrollX and getMaxScrollX: a 1500-px scaled
        // single page in a 1000-px view gives -500 and 0, so 1500 in all.
        if (this.zoomScale != this.zoom) {
            int minScrollX = this.getMinScrollX();
            int maxScrollX = this.getMaxScrollX();
            width = maxScrollX - minScrollX;
        } else {
            width = 0;
        }
        return this.viewWidth + width;
    }

    @Override
    public final int getScrollableHeight() {
        int scrollRange = this.getScrollRange();
        return this.viewHeight + scrollRange;
    }

    @Override
    public final int getScrollX() {
        // offsetX moves opposite to the scroll, hence the negation; at base zoom 0 is reported.
        return this.zoomScale != this.zoom ? -this.offsetX : 0;
    }

    @Override
    public final int getScrollY() {
        int scrollY = this.documentView.getScrollY();
        // Overscroll above the top is reported as 0.
        return Math.max(scrollY, 0);
    }

    @Override
    public final int getScrollRange() {
        int lastPage = this.document.getPageCount() - 1;
        return this.pageOffsets[lastPage];
    }

    @Override
    public final int getPageEnd(int page) {
        // A page above the current one whose pair is taller than the viewport is raised by the
        // excess: a 1300-px pair in a 1000-px view sits 300 px higher.
        int height = getPairHeight(page);
        if (page < this.currentPage && this.currentPage != -1 && height > this.viewHeight) {
            int toSubtract = height - this.viewHeight;
            int base = super.getPageEnd(page);
            return base - toSubtract;
        }
        return super.getPageEnd(page);
    }

    @Override
    public final int getPageSpacing(int page) {
        return this.pageOffsets[page];
    }

    @Override
    public final boolean prepareFling() {
        super.prepareFling();
        this.scroller.forceFinished(true);
        this.atTopEdge = this.offsetY >= 0;
        // A pair 800 px tall at zoomScale 1.5 is 1200 px; with offsetY -200 its bottom lands at
        // 1000, the bottom edge of a 1000-px view.
        this.atBottomEdge = (int)(getPairHeight(this.currentPage) * this.zoomScale) + this.offsetY <= this.viewHeight;
        return true;
    }

    @Override
    public final boolean scrollBy(int x, int y) {
        boolean acceptScroll;
        // The drag leaves the pair only past an edge already showing: negative y at the top edge,
        // positive y at the bottom edge.
        if (!this.atTopEdge || y >= 0) {
            if (!this.atBottomEdge || y <= 0) {
                acceptScroll = false;
            } else {
                acceptScroll = true;
            }
        } else {
            acceptScroll = true;
        }
        // scrollToNearestFit runs only when the first test fails and starts no scroll itself; once
        // the pair is already fitted, the document view scrolls by the raw delta instead.
        if (!acceptScroll && this.canScroll || !this.scrollToNearestFit()) {
            int leftRightSpacing;
            if (this.isSinglePage(this.currentPage)) {
                leftRightSpacing = 0;
            } else {
                leftRightSpacing = this.pairSpacing;
            }
            int horizontalFit = (int)(getPairWidth(this.currentPage) * this.zoomScale) - leftRightSpacing;
            
            int pairHeight = getPairHeight(this.currentPage);

            if ((int) (pairHeight * this.zoomScale) < this.viewHeight) {
                // No vertical scrolling when the page height is smaller than the viewport.
                y = 0;
            }
            
            // An axis whose scaled content fits the viewport gets no pan.
            if (horizontalFit < this.viewWidth) {
                x = 0;
            }
            
            // Offsets move opposite to the finger, hence the negated deltas.
            this.scroller.startScroll(this.offsetX, this.offsetY, -x, -y, 0);
        } else {
            this.overScroller.startScroll(this.documentView.getScrollX(), this.documentView.getScrollY(), x, y, 0);
        }
        ViewUtils.postInvalidateCompat(this.documentView);
        return true;
    }

    @Override
    public final boolean flingBy(int x, int y) {
        // canZoomTo sets dragging during a pinch and prepareFling clears it.
        if (this.dragging) {
            return false;
        }
        
        boolean acceptScroll;
        if (!this.atTopEdge || y >= 0) {
            // Unlike scrollBy, the bottom edge needs y strictly above 0.
            acceptScroll = this.atBottomEdge && y > 0;
        } else {
            acceptScroll = true;
        }
        
        if (!acceptScroll && this.canScroll || !this.scrollToNearestFit()) {
            this.scroller.forceFinished(true);
            
            int leftRightSpacing;
            if (this.isSinglePage(this.currentPage)) {
                leftRightSpacing = 0;
            } else {
                leftRightSpacing = this.pairSpacing;
            }
            
            int horizontalFit = (int)(getPairWidth(this.currentPage) * this.zoomScale) - leftRightSpacing;
            int pairHeight = getPairHeight(this.currentPage);
            
            // No vertical flinging when the page height is smaller than the viewport.
            
            if ((int) (pairHeight * this.zoomScale) < this.viewHeight) {
                y = 0;
            }

            if (horizontalFit < this.viewWidth) {
                x = 0;
            }

            // Bounds reach 200 px past the offset range for overshoot; the poll in isAtStart pulls
            // it back unless atEdge is set.
            this.scroller.fling(this.offsetX, this.offsetY, -x, -y, -200 + this.getMinScrollX(), 200 + this.getMaxScrollX(), -200 + this.getMinScrollY(), 200 + this.getMaxScrollY());
        } else {
            // Fling to the next or previous page pair.
            int pageCount = this.document.getPageCount();
            // Steps one pair from the page under the scroll recorded at prepareFling. From page 3
            // a positive y targets page 5, and y of 0 targets page 3 again, snapping it back.
            int targetPage = MathUtils.clamp(this.getPageAt(this.downScrollX, this.downScrollY) + (int) Math.signum(y) * 2, 0, pageCount - 1);
            int deltaY = this.pageOffsets[targetPage] - this.documentView.getScrollY();
            this.overScroller.startScroll(this.documentView.getScrollX(), this.documentView.getScrollY(), 0, deltaY, 200);
        }

        ViewUtils.postInvalidateCompat(this.documentView);
        return true;
    }

    @Override
    public final int getPageAt(int viewX, int viewY) {
        int middle = viewY + this.viewHeight / 2;
        int pageAt = this.currentPage;
        
        int offsetLength = this.pageOffsets.length;
        
        for (int i = 0; i < offsetLength; ++i) {
            int differenceHeight = offsetLength - 1;
            if (i == differenceHeight) {
                pageAt = i;
                break;
            }
            // Paired pages share a slot top, so the first of a pair is an empty range and its
            // partner matches. With offsets [0, 1020, 1020, 2040], view 1000 and scroll 600, the
            // midpoint 1100 matches index 2.
            if (this.pageOffsets[i] <= middle && middle < this.pageOffsets[i + 1]) {
                pageAt = i;
                break;
            }
        }
        return this.getPairStart(pageAt);
    }

    @Override
    public final int getMaxScroll() {
        // No horizontal document scroll, so horizontal targets clamp to 0.
        return 0;
    }

    @Override
    public final int getPageOffset(int n) {
        return 0;
    }
}
