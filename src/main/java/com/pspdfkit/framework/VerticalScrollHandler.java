/*
 * Stacks pages one below another in equal slots of viewHeight + pageSpacing. For each drag or
 * fling it decides whether to pan the current page or move the view to another slot. prepareFling
 * records whether the page's top or bottom edge was already in view. scrollBy and flingBy pan
 * through scroller while the page is aligned and not pushed past such an edge, or while it still
 * needs settling. Otherwise they move flingScroller across slots, and a fling flips exactly one
 * page. Horizontal scroll extents exist only while the current page is zoomed.
 */
package com.pspdfkit.framework;

import com.pspdfkit.framework.views.document.DocumentView;

/**
 * Handles page scrolling and zooming for pages laid out one below another.
 */
public final class VerticalScrollHandler extends AbstractScrollHandler {

    /** Whether we're scrolled to the top of the page or not. */
    private boolean atTopEdge;
    /** Whether we're scrolled to the bottom of the page or not. */
    private boolean atBottomEdge = false;

    /**
     * Content y of each slot start; example: viewHeight 800 and spacing 20 give 0, 820, 1640. The
     * last entry is also the scroll range.
     */
    private int[] pageStartOffsets;

    public VerticalScrollHandler(final DocumentView documentView,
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
            pageStartOffsets[i] = pageStartOffsets[i - 1] + viewHeight + pageSpacing;
        }
        resetToPage(currentPage);
    }

    @Override
    public final int getScrollableWidth() {
        // Extra width exists only while zoom2 differs from the base zoom, and it equals the page's
        // horizontal pan range.
        return this.viewWidth + (this.zoom2 != this.zoom ? getMaxScrollX() - getMinScrollX() : 0);
    }

    @Override
    public final int getScrollableHeight() {
        return this.viewHeight + getScrollRange();
    }

    /**
     * While zoomed, the in-page pan stands for the horizontal scroll, so offsetX −250 reads as
     * 250.
     */
    @Override
    public final int getScrollX() {
        return (this.zoom2 != this.zoom) ? -this.offsetX : 0;
    }

    @Override
    public final int getScrollY() {
        return Math.max(documentView.getScrollY(), 0);
    }

    @Override
    public final int getScrollRange() {
        return pageStartOffsets[document.getPageCount() - 1];
    }

    /**
     * A previous page is centred if it is shorter than the view. Otherwise it is shifted by
     * viewHeight − height so that its bottom edge meets the slot's bottom edge: viewHeight 800 and
     * height 1200 give −400.
     */
    @Override
    public final int getPageEnd(final int pageIndex) {
        final int pageHeight = (int) (pageSizes.get(pageIndex).height * zoom);
        final int offset;
        if (pageIndex < currentPage && currentPage != -1) {
            // For previous pages align the page to the bottom
            offset = (viewHeight > pageHeight) ? (viewHeight - pageHeight) / 2 : (viewHeight - pageHeight);
        } else {
            if (pageIndex == currentPage) {
                // For current page set the page offset
                offset = offsetY;
            } else {
                // For upcoming pages align the page to the top
                offset = Math.max((viewHeight - pageHeight) / 2, 0);
            }
        }
        return pageStartOffsets[pageIndex] + offset;
    }

    @Override
    public final int getPageSpacing(final int pageIndex) {
        return pageStartOffsets[pageIndex];
    }

    @Override
    public final int getPageOffset(final int pageIndex) {
        return 0;
    }

    @Override
    public final int getMaxScroll() {
        return 0;
    }

    /**
     * Edge flags for this touch. atTopEdge is set when the page's top is at or below the view's
     * top, and atBottomEdge when its bottom is at or above the view's bottom. A centred short page
     * sets both.
     */
    @Override
    public final boolean prepareFling() {
        super.prepareFling();
        scroller.forceFinished(true);
        // Check for fling on the edges
        atTopEdge = this.offsetY >= 0;
        atBottomEdge = (int) (this.pageSizes.get(this.currentPage).height * this.zoom2) + this.offsetY <= this.viewHeight;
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
        if (!(atTopEdge && dy < 0 || atBottomEdge && dy > 0) && pageAligned || !super.scrollToCurrentPage(false, true)) {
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
        if (!(atTopEdge && velocityY < 0 || atBottomEdge && velocityY > 0) && pageAligned || !super.scrollToCurrentPage(false, true)) {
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
            // Page flip: the page under the touch-down scroll plus the sign of velocityY, clamped
            // to the document. From page 3, a negative velocity goes to 2 and zero stays on 3.
            int pageCount = document.getPageCount();
            int calculatedPage = GeometryUtils.clamp(getPageAt(downScrollX, downScrollY) + (int) Math.signum(velocityY), 0, pageCount - 1);
            int fixedDy = pageStartOffsets[calculatedPage] - documentView.getScrollY();
            flingScroller.startScroll(documentView.getScrollX(), documentView.getScrollY(), 0, fixedDy, 200);
        }
        ViewUtils.postInvalidateCompat(documentView);
        return true;
    }

    /**
     * Returns the page whose slot holds the view's vertical midpoint. Example: viewHeight 800,
     * spacing 20 and py 500 give mid 900, which is page 1. A midpoint outside every earlier slot
     * falls to the last page.
     */
    @Override
    public final int getPageAt(final int px, final int py) {
        final int mid = py + (viewHeight / 2);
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
