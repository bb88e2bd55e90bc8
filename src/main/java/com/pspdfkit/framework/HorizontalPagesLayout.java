package com.pspdfkit.framework;

import com.pspdfkit.framework.views.document.DocumentView;

/**
 * Lays pages out side by side, advancing one view width plus spacing per pair. pageOffsets holds
 * each page's horizontal offset.
 */
public final class HorizontalPagesLayout extends PageScroller {
    private int[] pageOffsets;
    private boolean atStartEdge = false;
    private boolean atEndEdge = false;

    /**
     * @param documentView Parent view.
     * @param width Width of the view.
     * @param height Height of the view.
     * @param minZoom Min possible zoom.
     * @param maxZoom Max possible zoom.
     * @param spacing The spacing between pages.
     * @param fitPage Whatever the page should fit the screen.
     * @param rightToLeft Whether a page pair should be displayed left to right or right to left.
     * @param shouldPairPagesAtAll Set to <c>true</c> to have pairs of pages.
     */
    public HorizontalPagesLayout(
            final DocumentView documentView,
            final int width,
            final int height,
            final float minZoom,
            final float maxZoom,
            final int spacing,
            final boolean fitPage,
            final boolean rightToLeft,
            boolean shouldPairPagesAtAll) {
        super(documentView,
                width,
                height,
                minZoom,
                maxZoom,
                spacing,
                fitPage,
                rightToLeft,
                shouldPairPagesAtAll);

        final int pagesCount = this.document.getPageCount();
        pageOffsets = new int[pagesCount];
        if (pageOffsets.length > 0) {
            // Pre-calculate the offset for each page. This is used by other methods in this class.
            pageOffsets[0] = 0;
            if (pagesCount > 1) {
                int availableWidth = this.viewWidth;
                int startIndex = 1;
                if (this.rightToLeft) {
                    // Pair 0-1 needs to be filled at 1 if we need right to left.
                    pageOffsets[1] = 0;
                    startIndex += 1;
                }
                for (int p = startIndex; p < pagesCount; p++) {
                    // Actually calculated on pair boundary for both one page sets.
                    int previousPairIndex = Math.max(p - 2, 0);
                    pageOffsets[p] = pageOffsets[previousPairIndex] + availableWidth + this.spacing;
                }
            }

            // Make sure we snap when setting to the current page.
            this.setCurrentPage2(this.currentPage);
        }
    }

    @Override
    public int getScrollableWidth() {
        return viewWidth + this.getMaxScroll();
    }

    @Override
    public int getScrollableHeight() {
        // A vertical scroll range exists only while zoomScale differs from zoom. getScrollY
        // follows the same rule.
        return viewHeight + (zoomScale != zoom ? (this.getMaxScrollY() - this.getMinScrollY()) : 0);
    }

    @Override
    public int getScrollX() {
        return Math.max(documentView.getScrollX(), 0);
    }

    @Override
    public int getScrollY() {
        return zoomScale != zoom ? -offsetY : 0;
    }

    @Override
    public int getScrollRange() {
        return 0;
    }

    @Override
    public int getMaxScroll() {
        final int endPageIndex = this.document.getPageCount() - 1;
        // The furthest scroll position is the offset of the last page.
        return pageOffsets[endPageIndex];
    }

    @Override
    public int getPageAt(int documentX, int documentY) {
        int result = currentPage;
        // Looks up the page under the view centre. With the offsets above, documentX 600 tests
        // 1100, which lands in page 2's range, and the method returns its pair start, page 1.
        // Anything past the last offset resolves to the last page.
        int pageToFind = documentX + viewWidth / 2;
        int pagesCount = pageOffsets.length;
        for (int i = 0; i < pagesCount; i++) {
            if (i == pagesCount - 1) {
                result = i;
            } else if (pageOffsets[i] <= pageToFind && pageToFind < pageOffsets[i + 1]) {
                result = i;
                break;
            }
        }
        return getPairStart(result);
    }

    /**
     * Scrolls by offsets.
     *
     * @return false if can't scroll.
     */
    @Override
    public boolean scrollBy(int distanceX, int distanceY) {
        // scrollToNearestFit is evaluated only when scrolling is disabled or the gesture pushes
        // past an edge recorded in prepareFling. When it returns true, the document view itself is
        // moved instead of the page offset.
        if ((!((atStartEdge && distanceX < 0)
                || (atEndEdge && distanceX > 0)) && canScroll)
                || !scrollToNearestFit()) {
            int pageHeight = (int) (getPairHeight(currentPage) * zoomScale);
            int pageWidth = (int) (getPairWidth(currentPage) * zoomScale) +
                (isSinglePage(currentPage) ? 0 : pairSpacing);
            // An axis on which the scaled pair is smaller than the view does not scroll.
            if (pageHeight < viewHeight) {
                distanceY = 0;
            }
            if (pageWidth < viewWidth) {
                distanceX = 0;
            }
            // The scroller works in offset coordinates, so distances are negated. Duration 0
            // applies the move at once.
            scroller.startScroll(offsetX, offsetY, -(distanceX), -(distanceY), 0);
        } else {
            overScroller.startScroll(
                    documentView.getScrollX(), documentView.getScrollY(), distanceX, distanceY, 0);
        }
        ViewUtils.postInvalidateCompat(documentView);
        return true;
    }

    @Override
    public boolean flingBy(int velocityX, int velocityY) {
        if (!dragging) {
            if ((!((atStartEdge && velocityX < 0)
                    || (atEndEdge && velocityX > 0)) && canScroll)
                    || !scrollToNearestFit()) {
                scroller.forceFinished(true);
                int pageHeight = (int) (getPairHeight(currentPage) * zoomScale);
                int pageWidth = (int) (getPairWidth(currentPage) * zoomScale) +
                    (isSinglePage(currentPage) ? 0 : pairSpacing);
                if (pageHeight < viewHeight) {
                    velocityY = 0;
                }
                if (pageWidth < viewWidth) {
                    velocityX = 0;
                }
                // Allow flinging slightly beyond the scroll bounds.
                scroller.fling(
                        offsetX,
                        offsetY,
                        -velocityX,
                        -velocityY,
                        getMinScrollX() - 200,
                        getMaxScrollX() + 200,
                        getMinScrollY() - 200,
                        getMaxScrollY() + 200);
            } else {
                // Flips by one pair, two pages, in the fling direction from the page touched at
                // gesture start, clamped to the document. A zero velocity returns to that same
                // page.
                final int newPage =
                        MathUtils.clamp(
                                getPageAt(downScrollX, downScrollY)
                                        + (int) Math.signum(velocityX) * 2,
                                0,
                                this.document.getPageCount() - 1);
                final int xDelta = pageOffsets[newPage] - documentView.getScrollX();
                overScroller.startScroll(
                        documentView.getScrollX(), documentView.getScrollY(), xDelta, 0, 200);
            }
            ViewUtils.postInvalidateCompat(documentView);
            return true;
        }
        return false;
    }

    @Override
    public int getPageSpacing(int page) {
        // Spacing is already included in pageOffsets.
        return 0;
    }

    @Override
    public int getPageOffset(int page) {
        return pageOffsets[page];
    }

    @Override
    public boolean prepareFling() {
        super.prepareFling();
        scroller.forceFinished(true);
        // The edge flags record whether the pair's left edge, or its scaled right edge, was
        // already inside the view before the gesture.
        atStartEdge = offsetX >= 0;
        atEndEdge = offsetX + (int) (getPairWidth(currentPage) * zoomScale) +
            (isSinglePage(currentPage) ? 0 : pairSpacing) <= viewWidth;
        return true;
    }
}
