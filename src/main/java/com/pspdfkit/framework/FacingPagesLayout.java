package com.pspdfkit.framework;

import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.List;

/** Abstract class for implementing layouts that display 2 pages at the same time. */
public abstract class FacingPagesLayout extends DocumentLayout {

    /** Positions a page can take within a spread. */
    public static final class PagePosition {
        /** This value represents that the page is the first page of a two pages spread */
        public static final int LEFT = 1;

        /** This value represents that the page is the second page of a two pages spread */
        public static final int RIGHT = 2;

        /** This value represents that the page is displayed alone and it is not a part of a spread. This only happens when the first and the last pages of the document are considered independently by the layout. */
        public static final int SINGLE = 3;

        /**
         * values() hands out a copy, so callers cannot change this array.
         */
        private static final int[] VALUES = {LEFT, RIGHT, SINGLE};

        /** Returns all page positions. */
        public static int[] values() {
            return VALUES.clone();
        }
    }

    // The list of page sizes at the current zoom.
    public List<Size> pageSizes;
    // Whether to fit the whole page in the view at the beginning.
    protected final boolean fitPage;
    /**
     * Gap between the two pages of a pair: 8 dp when pages are paired, otherwise 0.
     */
    public final int pairSpacing;
    // Is the layout in right to left mode.
    public final boolean rightToLeft;

    /**
     * Creates a new layout for facing pages.
     *
     * @param documentView The PSPDFView associated to this layout.
     * @param width Width of the view before scaling.
     * @param height Height of the view before scaling.
     * @param minZoom The possible min and max zoom levels.
     * @param maxZoom The possible min and max zoom levels.
     * @param spacing The spacing between pages.
     * @param fitPage True if the view should start fit to screen.
     * @param rightToLeft True if the facing pages should be placed in a right to left mode.
     */
    public FacingPagesLayout(
            final DocumentView documentView,
            final int width,
            final int height,
            final float minZoom,
            final float maxZoom,
            final int spacing,
            final boolean fitPage,
            final boolean rightToLeft,
            final boolean shouldPairPagesAtAll) {
        super(documentView, width, height, 1f, minZoom, maxZoom, spacing);
        this.fitPage = fitPage;
        this.rightToLeft = rightToLeft;

        // The spacing between pages inside a pair of pages.
        if (shouldPairPagesAtAll) {
            this.pairSpacing = ViewUtils.dpToPx(documentView.getContext(), 8);
        } else {
            this.pairSpacing = 0;
        }

        final int pagesCount = this.document.getPageCount();
        this.pageSizes = new ArrayList<Size>(pagesCount);
        for (int page = 0; page < pagesCount; page++) {
            Size size = this.document.getPageSize(page);
            float sw = size.width;
            float sh = size.height;
            int viewPortWidth;
            int viewPortHeight = height;
            // Single pages get the whole view width. Paired pages each get half of what remains
            // after the pair gap. For example, a 1000 px view with a 16 px gap gives 492 px per
            // page.
            if (this.getPagePosition(page) == PagePosition.SINGLE) {
                viewPortWidth = this.viewWidth;
            } else {
                viewPortWidth = (this.viewWidth - this.pairSpacing) / 2;
            }
            float factor;
            // With fitPage, the smaller of the two scale factors wins. For example, a 600x800 page
            // in a 492x900 slot scales by min(0.82, 1.125) = 0.82 and becomes 492x656.
            if (this.fitPage) {
                // Scale up or down to fit in the viewport
                factor = Math.min(viewPortWidth / sw, viewPortHeight / sh);
            } else {
                // Scale up or down to fit the width
                factor = viewPortWidth / sw;
            }
            // Sizes are truncated to whole pixels.
            int width_new = (int) (sw * factor);
            int height_new = (int) (sh * factor);
            this.pageSizes.add(new Size(width_new, height_new));
        }

        // A RIGHT position never occurs at index 0, so the LEFT partner at index - 1 always
        // exists.
        if (this.fitPage) {
            // If two pages of a pair have different heights, widen the lower one so the pair fills the available width.
            final int size = this.pageSizes.size();
            for (int index = 0; index < size; index++) {
                if (this.getPagePosition(index) == PagePosition.RIGHT) {
                    Size left = this.pageSizes.get(index - 1);
                    Size right = this.pageSizes.get(index);
                    boolean doublePageWidth = left.width + right.width + this.pairSpacing >= this.viewWidth;

                    // Pairs that already fill the view width, or whose heights match, are left as
                    // they are.
                    if (doublePageWidth || (left.height == right.height)) {
                        continue;
                    }

                    final int destIndex;
                    final int sourceIndex;
                    // The page with the smaller height gets resized:
                    if (left.height > right.height) {
                        sourceIndex = index - 1;
                        destIndex = index;
                    } else {
                        sourceIndex = index;
                        destIndex = index - 1;
                    }

                    final Size sourcePageSize = this.pageSizes.get(sourceIndex);
                    // The delta is how far the taller page falls short of a half slot. That amount
                    // is added to the shorter page's width, and its height follows the shorter
                    // page's own aspect ratio.
                    final int widthDelta = (int) ((this.viewWidth - this.pairSpacing) / 2 - sourcePageSize.width);
                    final Size destPageSize = this.pageSizes.get(destIndex);
                    // Keep the ratio fixed:
                    final float ratio = destPageSize.height / destPageSize.width;
                    final float destWidth = destPageSize.width + widthDelta;
                    this.pageSizes.set(destIndex, new Size(destWidth, ratio * destWidth));
                }
            }
        }
    }

    /**
     * Gets the neighbor page of a given page.
     *
     * @param page Index of the page for which to return the neighbor.
     * @return The neighbor page, or -1 if the page is not part of a pair.
     */
    @Override
    public int getNeighborPage(int page) {
        // Returns -1 for an input of -1 and for SINGLE pages.
        if (page != -1) {
            if (this.getPagePosition(page) == PagePosition.LEFT) {
                return page + 1;
            } else if (this.getPagePosition(page) == PagePosition.RIGHT) {
                return page - 1;
            }
        }
        return -1;
    }

    /** Retrieves the left, right or single position of a given page. */
    public int getPagePosition(int page) {
        // Left to right: odd pages are LEFT and even pages are RIGHT, with page 0 always SINGLE.
        // Right to left: even pages are LEFT. A LEFT page that is also the last page has no
        // partner and becomes SINGLE. For example, 6 pages left to right give 0 SINGLE, 1-2 and
        // 3-4 as pairs, and 5 SINGLE.
        int pagePosition = page % 2 == (this.rightToLeft ? 0 : 1) ? PagePosition.LEFT : PagePosition.RIGHT;
        boolean isFirst = page == 0 && !this.rightToLeft;
        boolean isLast = page == this.documentView.getPageCount() - 1 && pagePosition == PagePosition.LEFT;
        return isFirst || isLast ? PagePosition.SINGLE : pagePosition;
    }

    /** Given a page index, return the index of the first page of its pair. */
    public int getPairStart(int page) {
        // The pair start is always the LEFT page, which has the lower index in both directions.
        return getPagePosition(page) == PagePosition.RIGHT ? page - 1 : page;
    }

    public int getPairWidth(int page) {
        final int left = this.getPairStart(page);
        final int right = this.getNeighborPage(left);
        // The pair gap is not included here. Callers add pairSpacing themselves.
        return (int) (right != -1 ? this.pageSizes.get(left).width + this.pageSizes.get(right).width
                                  : this.pageSizes.get(left).width);
    }

    public int getPairHeight(int page) {
        final int left = this.getPairStart(page);
        final int right = this.getNeighborPage(left);
        return (int) (right != -1 ? Math.max(this.pageSizes.get(left).height, this.pageSizes.get(right).height)
                                  : this.pageSizes.get(left).height);
    }

    /** Gets the page that represent both pages. */
    public int getDominantPage(int page) {
        final int pairStart = this.getPairStart(page);
        final int neighborPage = this.getNeighborPage(pairStart);
        if (neighborPage == -1) {
            return pairStart;
        } else {
            // The page with the larger getPageLeft represents the pair. A tie goes to the pair
            // start.
            return this.getPageLeft(pairStart) >= this.getPageLeft(neighborPage) ? pairStart : neighborPage;
        }
    }

    /**
     * @return True if the given page is not part of a pair of facing pages.
     */
    public boolean isSinglePage(int page) {
        return this.getNeighborPage(page) == -1;
    }
}
