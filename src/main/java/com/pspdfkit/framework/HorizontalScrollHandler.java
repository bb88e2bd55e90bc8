/*
 * Lays pages side by side in equal slots of viewWidth + pageSpacing. For each drag or fling it
 * decides whether to pan the current page or move the view to another slot. prepareFling records
 * whether the page's left or right edge was already in view. scrollBy and flingBy pan through
 * scroller while the page is aligned and not pushed past such an edge, or while it still needs
 * settling. Otherwise they move flingScroller across slots, and a fling flips exactly one page.
 * Vertical scroll extents exist only while the current page is zoomed.
 */
package com.pspdfkit.framework;

import com.pspdfkit.framework.views.document.DocumentView;

/**
 * Handles page scrolling and zooming for pages laid out side by side.
 */
public final class HorizontalScrollHandler extends AbstractScrollHandler {

    /** Whether we're scrolled to the beginning of the page or not. */
    private boolean atStartEdge = false;
    /** Whether we're scrolled to the end of the page or not. */
    private boolean atEndEdge = false;

    /**
     * Content x of each slot start; example: viewWidth 1000 and spacing 20 give 0, 1020, 2040. The
     * last entry is also the maximum scroll.
     */
    private int[] pageStartOffsets;

    public HorizontalScrollHandler(final DocumentView documentView,
                                   final int viewWidth,
                                   final int viewHeight,
                                   final float minZoom,
                                   final float maxZoom,
                                   final int pageSpacing,
                                   final boolean isHorizontal) {
        super(documentView, viewWidth, viewHeight, minZoom, maxZoom, pageSpacing, isHorizontal);
        final int pageCount = document.getPageCount();
        pageStartOffsets = new int[pageCount];
        pageStartOffsets[0] = 0;
        for (int i = 1; i < pageCount; i++) {
            pageStartOffsets[i] = pageStartOffsets[i - 1] + viewWidth + pageSpacing;
        }
        resetToPage(currentPage);
    }

    @Override
    public final int getScrollableWidth() {
        return this.viewWidth + getMaxScroll();
    }

    /**
     * Extra height exists only while zoom2 differs from the base zoom, and it equals the page's
     * vertical pan range.
     */
    @Override
    public final int getScrollableHeight() {
        return this.viewHeight + (this.zoom2 != this.zoom ? getMaxScrollY() - getMinScrollY() : 0);
    }

    @Override
    public final int getScrollX() {
        return Math.max(documentView.getScrollX(), 0);
    }

    /**
     * While zoomed, the in-page pan stands for the vertical scroll, so offsetY −300 reads as 300.
     */
    @Override
    public final int getScrollY() {
        return (this.zoom2 != this.zoom) ? -this.offsetY : 0;
    }

    @Override
    public final int getScrollRange() {
        return 0;
    }

    @Override
    public final int getMaxScroll() {
        return pageStartOffsets[document.getPageCount() - 1];
    }

    /**
     * A previous page is centred if it is narrower than the view. Otherwise it is shifted by
     * viewWidth − width so that its right edge meets the slot's right edge: viewWidth 1000 and
     * width 1500 give −500.
     */
    @Override
    public final int getPageStart(final int pageIndex) {
        final int pageRight = (int) (pageSizes.get(pageIndex).width * zoom);
        final int offset;
        if (pageIndex < currentPage && currentPage != -1) {
            // For previous pages align the page to the right
            offset = (viewWidth > pageRight) ? (viewWidth - pageRight) / 2 : (viewWidth - pageRight);
        } else {
            if (pageIndex == currentPage) {
                // For current page set the page offset
                offset = offsetX;
            } else {
                // For upcoming pages align the page to the left
                offset = Math.max((viewWidth - pageRight) / 2, 0);
            }
        }
        return pageStartOffsets[pageIndex] + offset;
    }

    @Override
    public final int getPageSpacing(final int pageIndex) {
        // Not used in this case
        return 0;
    }

    @Override
    public final int getPageOffset(final int pageIndex) {
        return pageStartOffsets[pageIndex];
    }

    /**
     * Edge flags for this touch. atStartEdge is set when the page's left edge is at or right of
     * the view's left edge, and atEndEdge when its right edge is at or left of the view's right
     * edge. A centred narrow page sets both.
     */
    @Override
    public final boolean prepareFling() {
        super.prepareFling();
        scroller.forceFinished(true);
        // Check for fling on the edges
        atStartEdge = this.offsetX >= 0;
        atEndEdge = (int) (this.pageSizes.get(this.currentPage).width * this.zoom2) + this.offsetX <= this.viewWidth;
        return true;
    }

    /**
     * Pans when the page is aligned and not pushed past a recorded edge, or while
     * scrollToCurrentPage, which here only tests, reports the page unsettled. Axes on which the
     * page fits get no pan, and the deltas are negated because the offset moves against the
     * scroll. Otherwise the view scroll itself moves.
     */
    @Override
    public final boolean scrollBy(final int dx, final int dy) {
        // Pan inside the page unless it is settled and dragged past its edge
        if (!(atStartEdge && dx < 0 || atEndEdge && dx > 0) && pageAligned || !super.scrollToCurrentPage(false, true)) {
            final int pageHeight = (int) (pageSizes.get(currentPage).height * zoom2);
            final int pageWidth = (int) (pageSizes.get(currentPage).width * zoom2);
            final int fixedDy = (pageHeight < viewHeight) ? 0 : dy;
            final int fixedDx = (pageWidth < viewWidth) ? 0 : dx;
            scroller.startScroll(offsetX, offsetY, -fixedDx, -fixedDy, 0);
        } else {
            flingScroller.startScroll(documentView.getScrollX(), documentView.getScrollY(), dx, dy, 0);
        }
        ViewUtils.postInvalidateCompat(documentView);
        return true;
    }

    @Override
    public final boolean flingBy(final int velocityX, final int velocityY) {
        if (scrollLocked) {
            return false;
        }
        // In-page flings may overshoot the pan range by 200 px on each side.
        if (!(atStartEdge && velocityX < 0 || atEndEdge && velocityX > 0) && pageAligned || !super.scrollToCurrentPage(false, true)) {
            scroller.forceFinished(true);
            final int pageHeight = (int) (pageSizes.get(currentPage).height * zoom2);
            final int pageWidth = (int) (pageSizes.get(currentPage).width * zoom2);
            final int velocityYScaled = (pageHeight < viewHeight) ? 0 : velocityY;
            final int velocityXScaled = (pageWidth < viewWidth) ? 0 : velocityX;
            scroller.fling(offsetX, offsetY,
                           -velocityXScaled, -velocityYScaled,
                           getMinScrollX() - 200, getMaxScrollX() + 200,
                           getMinScrollY() - 200, getMaxScrollY() + 200);
        } else {
            // Page flip: the page under the touch-down scroll plus the sign of velocityX, clamped
            // to the document. From page 3, a positive velocity goes to 4 and zero stays on 3.
            int pageCount = document.getPageCount();
            int calculatedPage = GeometryUtils.clamp(getPageAt(downScrollX, downScrollY) + (int) Math.signum(velocityX), 0, pageCount - 1);
            int fixedDx = pageStartOffsets[calculatedPage] - documentView.getScrollX();
            flingScroller.startScroll(documentView.getScrollX(), documentView.getScrollY(), fixedDx, 0, 200);
        }
        ViewUtils.postInvalidateCompat(documentView);
        return true;
    }

    /**
     * Returns the page whose slot holds the view's horizontal midpoint. Example: viewWidth 1000,
     * spacing 20 and px 600 give mid 1100, which is page 1. A midpoint outside every earlier slot
     * falls to the last page.
     */
    @Override
    public final int getPageAt(final int px, final int py) {
        final int mid = px + (viewWidth / 2);
        int page = currentPage;
        for (int i = 0, ii = pageStartOffsets.length; i < ii; i++) {
            if (i == ii - 1) {
                page = i;
                break;
            }
            if (pageStartOffsets[i] <= mid && mid < pageStartOffsets[i + 1]) {
                page = i;
                break;
            }
        }
        return page;
    }
}
