/*
 * Base for pair-based scrolling and zooming: the current page and its facing partner are drawn at
 * zoomScale, every other page at the base zoom. overScroller moves the DocumentView's own scroll
 * between page slots; scroller moves offsetX/offsetY, the zoomed pair's top-left inside the
 * viewport; zoomAnimator animates zoom changes. isAtStart is polled to advance both scrollers,
 * clamp offsets, relayout the pair and switch currentPage once the document scroll rests on
 * another page. Subclasses give slot positions through getPageOffset and getPageSpacing and bounds
 * through getMaxScroll and getScrollRange.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;

import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.framework.views.page.PageLayout;
import com.pspdfkit.utils.Size;

abstract class PageScroller extends FacingPagesLayout {

    protected int currentPage = 0;
    /**
     * Set by prepareFling and cleared by isPageInView and setSmoothScroll; while set,
     * setVisibleOnly does nothing, so a fling is not snapped back mid-gesture.
     */
    private boolean scrollLocked = false;
    /**
     * When set, isAtStart applies scroller positions unclamped; canZoomTo, setSmoothScroll and
     * setZoom update it.
     */
    private boolean atEdge = false;

    /**
     * Last result of scrollPageIfNeeded in isAtStart or setVisibleOnly: true when the document
     * scroll sits exactly on a page slot.
     */
    boolean canScroll = true;
    boolean dragging;

    OverScroller overScroller;
    Scroller scroller;
    private ZoomScroller zoomAnimator;
    /**
     * Zoom of the current pair, while zoom stays the base value for all other pages.
     */
    float zoomScale;

    /**
     * Pinch focus at gesture start in page coordinates, used by zoomAt to keep that point under
     * the fingers.
     */
    private final PointF downPoint = new PointF();
    private final PointF focusPoint = new PointF();
    private final Matrix matrix = new Matrix();

    /**
     * offsetX/offsetY place the zoomed pair in the viewport and go negative when panned into an
     * overflowing pair; downScrollX/downScrollY hold the document scroll at prepareFling.
     */
    int offsetX, offsetY, downScrollX, downScrollY;

    PageScroller(DocumentView documentView, int viewWidth, int viewHeight, float minZoom, float maxZoom,
            int pageSpacing, boolean changeDirection, boolean alwaysSingle, boolean vertical) {
        super(documentView, viewWidth, viewHeight, minZoom, maxZoom, pageSpacing, changeDirection, alwaysSingle, vertical);
        Context context = documentView.getContext();
        OverScroller overScroller = new OverScroller(context, new LinearInterpolator());
        this.overScroller = overScroller;
        this.scroller = new Scroller(context, new LinearInterpolator());
        this.zoomAnimator = new ZoomScroller(documentView, this);
    }

    private boolean isCurrentOrPaired(int i) {
        // A page counts with the current one only if it is next after it and has the pairing
        // parity, even for left-to-right and odd for right-to-left. With currentPage 3
        // left-to-right, page 4 qualifies; with currentPage 4, page 5 does not.
        boolean isPaired = i % 2 == (this.rightToLeft ? 1 : 0);
        return i == this.currentPage || (isPaired && i == this.currentPage + 1);
    }

    @Override
    public boolean isAtStart() {
        // While overScroller runs, its position is clamped to the document bounds, applied to the
        // view and reported as the visible page; true keeps the polling going.
        if (this.overScroller.computeScrollOffset()) {
            int maxScroll = this.getMaxScroll();
            int x = MathUtils.clamp(this.overScroller.getCurrX(), 0, maxScroll);
            int scrollRange = this.getScrollRange();
            int y = MathUtils.clamp(this.overScroller.getCurrY(), 0, scrollRange);
            this.documentView.scrollTo(x, y);
            this.documentView.onPageChanged(this.getPageAt(x, y));
            return true;
        }
        int pageAt = this.getPageAt(this.documentView.getScrollX(), this.documentView.getScrollY());
        int neighborPage = this.getNeighborPage(pageAt);

        // Only checks whether the scroll rests on that page's slot; no scroll is started here.
        this.canScroll = this.scrollPageIfNeeded(pageAt, false, true);

        // Switch to the page that has been scrolled into view.
        if (this.canScroll && this.currentPage != pageAt && !(this.currentPage == neighborPage && neighborPage != -1)) {
            this.setCurrentPage2(pageAt);
            this.documentView.onScrolled();
            ViewUtils.postInvalidateCompat(this.documentView);
            return false;
        }
        this.documentView.onScrolled();
        // Applies the in-pair scroll, then relayouts the pair so its pages follow the new offsets.
        if (this.scroller.computeScrollOffset() && this.canScroll) {
            if (this.atEdge) {
                this.offsetX = this.scroller.getCurrX();
                this.offsetY = this.scroller.getCurrY();
            } else {
                int minX = this.getMinScrollX();
                int maxX = this.getMaxScrollX();
                this.offsetX = MathUtils.clamp(this.scroller.getCurrX(), minX, maxX);
                int minY = this.getMinScrollY();
                int maxY = this.getMaxScrollY();
                this.offsetY = MathUtils.clamp(this.scroller.getCurrY(), minY, maxY);
            }
            PageLayout pageLayout = this.documentView.getPageLayout(this.currentPage);
            if (pageLayout != null) {
                this.setPageLayout(pageLayout);
            }
            int neighborPage1 = this.getNeighborPage(this.currentPage);
            pageLayout = this.documentView.getPageLayout(neighborPage1);
            if (pageLayout != null) {
                this.setPageLayout(pageLayout);
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateLayout() {
        this.setVisibleOnly(true);
    }

    @Override
    public Size getPageSize(int page) {
        return pageSizes.get(page);
    }

    @Override
    public float getPageZoom(int i) {
        return this.isCurrentOrPaired(i) ? this.zoomScale : this.zoom;
    }

    public int getScaledPageWidth(int i) {
        Size size = this.pageSizes.get(i);
        float f = size.width * (this.isCurrentOrPaired(i) ? this.zoomScale : this.zoom);
        return (int)f;
    }

    final int getMinScrollX() {
        // Negative overflow of the scaled pair plus spacing, or 0 when it fits. View 1000, pair
        // 600 at zoom 2 and spacing 20 gives 1000 - 1200 - 20 = -220.
        int outWidth = getPairWidth(this.currentPage);
        float scaledWidth = outWidth * this.zoomScale;
        
        int spacing = this.isSinglePage(this.currentPage) ? 0 : this.pairSpacing;
        float scaledSpacing = spacing;
        
        float minScroll = Math.min(this.viewWidth - scaledWidth - scaledSpacing, 0.0f);
        return (int)minScroll;
    }

    final int getMinScrollY() {
        // Same as getMinScrollX vertically, without spacing.
        int scaledHeight = getPairHeight(this.currentPage);
        float totalHeight = scaledHeight * this.zoomScale;
        return (int)Math.min(this.viewHeight - totalHeight, 0.0f);
    }

    final int getMaxScrollY() {
        // Free vertical space when the pair fits, else 0; with getMinScrollY it bounds offsetY.
        int scaledHeight = getPairHeight(this.currentPage);
        float totalHeight = scaledHeight * this.zoomScale;
        float maxHeight = Math.max(this.viewHeight - totalHeight, 0.0f);
        return (int)maxHeight;
    }

    @Override
    public void layoutPage(PageLayout pageLayout, int width, int height) {
        int page = pageLayout.getState().pageIndex;
        // getPageLeft gives the scaled height, so the page is measured at its zoomed size; width
        // and height are passed as the measure modes.
        int pageWidth = this.getScaledPageWidth(page);
        int pageHeight = this.getPageLeft(page);
        pageLayout.measure(View.MeasureSpec.makeMeasureSpec((int)pageWidth, (int)width), View.MeasureSpec.makeMeasureSpec((int)pageHeight, (int)height));
    }

    @Override
    public void setVisibleOnly(boolean quick) {
        // Skipped while a fling holds the lock.
        if (this.scrollLocked) {
            return;
        }
        int page = this.getPageAt(this.documentView.getScrollX(), this.documentView.getScrollY());
        // Animates the document scroll to the slot of the page under it; with quick the move takes
        // 200 ms, otherwise it is immediate.
        this.canScroll = this.scrollPageIfNeeded(page, true, quick);
        this.centerScrollIfNeeded(!this.atEdge, quick);
    }

    @Override
    public void setCurrentPage(int page) {
        // Animated only within four pages: from page 10, page 13 animates and page 15 jumps.
        this.setPageHighlighted(page, Math.abs((int)page - this.currentPage) <= 4);
    }

    @Override
    public int getPageStart(int page) {
        int leftSpacing;
        boolean scaled = this.isCurrentOrPaired(page);
        // Returns the page's left edge in document coordinates, the sum of its position in the
        // viewport and its horizontal slot offset.
        switch(this.getPagePosition(page)) {
            case PagePosition.LEFT: {
                // Pages of the current pair follow offsetX; other pairs are centered at base zoom
                // and never start left of 0.
                if (scaled) {
                    leftSpacing = this.offsetX;
                } else {
                    float scaledWidth = this.getPairWidth(page) * this.zoom;
                    float left = (this.viewWidth - scaledWidth - this.pairSpacing) / 2.0f;
                    left = Math.max(left, 0.0f);
                    leftSpacing = (int)left;
                }
                int offset = this.getPageOffset(page);
                return leftSpacing + offset;
            }
            case PagePosition.RIGHT: {
                // A right page sits after its left partner: the partner's start without its slot
                // offset, plus its scaled width and pairSpacing, then this page's own offset.
                int previousPage = page - 1;
                leftSpacing = this.getPageStart(previousPage);
                
                int previousOffset = this.getPageOffset(previousPage);
                leftSpacing = leftSpacing - previousOffset;
                
                int previousWidth = this.getScaledPageWidth(previousPage);
                leftSpacing += previousWidth;
                leftSpacing += this.pairSpacing;
                int offset = this.getPageOffset(page);
                return leftSpacing + offset;
            }
            default: {
                int spacing;
                if (scaled) {
                    spacing = this.offsetX;
                } else {
                    // A single page outside the current pair is centered: view 1000 and scaled
                    // width 800 give 100.
                    spacing = this.viewWidth - this.getScaledPageWidth(page);
                    spacing /= 2;
                    spacing = Math.max(spacing, 0);
                }
                int offset = this.getPageOffset(page);
                return spacing + offset;
            }
        }
    }

    @Override
    public int getPageEnd(int page) {
        int scrollOffset;
        // Returns the page's top edge: its position inside the slot plus the slot top from
        // getPageSpacing.
        if (this.isCurrentOrPaired(page)) {
            // Get the height of the page pair after scaling.
            int pairHeight = this.getPairHeight(page);
            int scale = (int)(pairHeight * this.zoomScale);
            
            // Subtract the page height itself, so what remains is the free vertical space.
            int pageHeight = this.getPageLeft(page);
            // A shorter page in a pair is centered against the pair's scaled height. A pair 1000
            // px tall at zoom 1.5 and a page scaled to 1200 give (1500 - 1200) / 2 = 150 below
            // offsetY.
            int verticalSpace = scale - pageHeight;
            
            int centeredOffset = verticalSpace / 2;
            
            scrollOffset = this.offsetY + centeredOffset;
        } else {
            scrollOffset = this.viewHeight - this.getPageLeft(page);
            scrollOffset /= 2;
            scrollOffset = Math.max(scrollOffset, 0);
        }

        int spacingVertical = this.getPageSpacing(page);
        
        return scrollOffset + spacingVertical;
    }

    @Override
    public boolean isLastPage() {
        return this.atEdge;
    }

    @Override
    public RectF getViewRect() {
        // The viewport expressed in the coordinates of the current pair, measured from its first
        // page's left edge and its dominant page's top.
        RectF rectF = new RectF();
        int firstPage = this.getPairStart(this.currentPage);
        int lastPage = this.getDominantPage(this.currentPage);
        rectF.left = this.documentView.getScrollX() - this.getPageStart(firstPage);
        rectF.top = this.documentView.getScrollY() - this.getPageEnd(lastPage);
        rectF.right = rectF.left + (float)this.viewWidth;
        rectF.bottom = rectF.top + (float)this.viewHeight;
        return rectF;
    }

    final void setCurrentPage2(int page) {
        // Resets zoomScale to the base zoom before the offsets are computed. Removing each page's
        // slot offset turns its document position into a viewport offset.
        float zoom = this.zoom;
        this.zoomScale = zoom;
        int pairStart = this.getPairStart(page);
        int dominant = this.getDominantPage(page);
        int x = this.getPageStart(pairStart) - this.getPageOffset(pairStart);
        this.offsetX = x;
        // Computed before currentPage changes, so a page outside the old pair takes the centered
        // base-zoom branch of getPageStart and getPageEnd.
        this.offsetY = this.getPageEnd((int)dominant) - this.getPageSpacing((int)dominant);
        int pageToChange = this.currentPage;
        this.currentPage = page;
        // The old page and its partner drop back to base zoom, so they are re-measured and placed
        // again.
        PageLayout pageLayout = this.documentView.getPageLayout(pageToChange);
        if (pageLayout != null) {
            this.layoutPage(pageLayout, 1073741824, 1073741824);
            this.setPageLayout(pageLayout);
        }
        
        int toChange = this.getNeighborPage(pageToChange);
        pageLayout = this.documentView.getPageLayout(toChange);
        if (pageLayout != null) {
            this.layoutPage(pageLayout, 1073741824, 1073741824);
            this.setPageLayout(pageLayout);
        }
    }

    final boolean scrollToNearestFit() {
        // Deferred false starts no scroll, so this only reports whether the pair is already at its
        // fitted position.
        return this.centerScrollIfNeeded(false, true);
    }

    final int getMaxScrollX() {
        // Free horizontal space beside the pair plus spacing, or 0 when it overflows. Pair 600 at
        // zoom 1 with spacing 20 in a 1000-px view gives 380, so offsetX ranges from 0 to 380.
        float scaledWidth = this.getPairWidth(this.currentPage) * this.zoomScale;
        int spacing = this.isSinglePage(this.currentPage) ? 0 : this.pairSpacing;
        int distance = (int)Math.max(this.viewWidth - scaledWidth - spacing, 0.0f);
        return distance;
    }

    @Override
    public boolean zoomAt(float scale, float focusX, float focusY) {
        // scale is relative and becomes an absolute zoom clamped to the allowed range; an
        // unchanged value returns at once.
        scale *= this.zoomScale;
        scale = MathUtils.clamp(scale, this.minZoom, this.maxZoom);

        if (scale == this.zoomScale) {
            return true;
        }
        this.zoomScale = scale;

        this.focusPoint.set(focusX, focusY);
        // Maps the focus into page coordinates; its drift from downPoint is scaled back to view
        // pixels and scrolled away.
        this.documentView.getPageMatrix(this.currentPage, this.matrix);
        MatrixUtils.inverseMapPoint(this.focusPoint, this.matrix);
        float xOffset = this.focusPoint.x - this.downPoint.x;
        xOffset = MatrixUtils.scaleWithMatrix(xOffset, this.matrix);
        float yOffset = this.focusPoint.y - this.downPoint.y;
        yOffset = MatrixUtils.scaleWithMatrix(yOffset, this.matrix);
        yOffset = -yOffset;

        PageLayout pageLayout = this.documentView.getPageLayout(this.currentPage);
        if (pageLayout != null) {
            this.layoutPage(pageLayout, 1073741824, 1073741824);
            this.setPageLayout(pageLayout);
            pageLayout.setZooming(false);
            ViewUtils.postInvalidateCompat(this.documentView);
        }
        
        int neighborPage = this.getNeighborPage(this.currentPage);
        pageLayout = this.documentView.getPageLayout(neighborPage);
        if (pageLayout != null) {
            this.layoutPage(pageLayout, 1073741824, 1073741824);
            this.setPageLayout(pageLayout);
            pageLayout.setZooming(false);
            ViewUtils.postInvalidateCompat(this.documentView);
        }
        // Zero duration applies the correction on the next scroller poll, after the pair has been
        // relaid out at the new zoom.
        this.scroller.startScroll(this.offsetX, this.offsetY, (int)xOffset, (int)yOffset, 0);

        return true;
    }

    @Override
    public boolean isScrollable() {
        return this.scrollLocked;
    }

    @Override
    public void setPageLayout(PageLayout pageLayout) {
        // Places the page at its computed left and top with its zoom-dependent size.
        int page = pageLayout.getState().pageIndex;
        int left = this.getPageStart(page);
        int top = this.getPageEnd(page);
        int scaledWidth = this.getScaledPageWidth(page);
        int scaledHeight = this.getPageLeft(page);
        pageLayout.layout(left, top, left + scaledWidth, top + scaledHeight);
    }

    @Override
    public boolean prepareFling() {
        this.dragging = false;
        // Stops document snapping until the gesture ends and freezes the start scroll that flingBy
        // steps from.
        this.scrollLocked = true;
        this.overScroller.forceFinished(true);
        this.downScrollX = this.documentView.getScrollX();
        this.downScrollY = this.documentView.getScrollY();
        return true;
    }

    @Override
    public boolean isPageInView(int x, int y) {
        // Returns false when the scroll has not settled on a page slot.
        if (!this.canScroll) {
            return false;
        }
        this.scrollLocked = false;
        int neighborPage = this.getNeighborPage(this.currentPage);

        // At base zoom, a tap on a page region zooms to that region.
        if (this.zoomScale == this.zoom) {
            if (this.zoomToTapRect(this.currentPage, x, y)) {
                return true;
            }
            if (neighborPage != -1 && this.zoomToTapRect(neighborPage, x, y)) {
                return true;
            }
        }

        // Otherwise toggle between base zoom and a zoomed-in state.
        if (this.zoomScale != this.zoom) {
            
            // Zooming back to base zoom: each axis compares the pair's centered base-size bounds
            // with its current zoomed bounds to find the anchor.
            float width = this.getPairWidth(this.currentPage) + (this.isSinglePage(this.currentPage) ? 0 : this.pairSpacing);
            float height = this.getPairHeight(this.currentPage);

            int currentX = this.offsetX;
            float pairWidth = (this.viewWidth - width) / 2.0f;
            int left = (int)pairWidth;
            int right = (int)(pairWidth + width);
            int newRight = (int)(currentX + width * this.zoomScale);
            int centerX = ZoomScroller.computeCenter(left, right, currentX, newRight);

            int currentY = this.offsetY;
            float pairHeight = (this.viewHeight - height) / 2.0f;
            int top = (int)pairHeight;
            int bottom = (int)(pairHeight + height);
            int newBottom = (int)(currentY + this.zoomScale * height);
            int centerY = ZoomScroller.computeCenter(top, bottom, currentY, newBottom);

            // When the pair is taller than the view, the tap's y is used instead.
            if (height > this.viewHeight) {
                centerY = y;
            }
            this.zoomAnimator.animateTo(centerX, centerY, this.zoomScale, this.zoom);
            return true;
        }
        // Otherwise zooms in 2.5 times around the tap. At zoomScale 1, toX is 2.5 / 1.5, about
        // 1.667; offsetX 100 gives newLeft 166, and a tap x is clamped to 166 through viewWidth -
        // 166, or the view center if that range is empty.
        float desiredZoom = this.zoomScale * 2.5f;
        float toX = desiredZoom / (desiredZoom - 1.0f);

        int currentX = this.offsetX;
        int newLeft = (int)(currentX * toX);
        int oldRight = this.viewWidth - newLeft;

        int centerX = newLeft >= oldRight ? this.viewWidth / 2 : MathUtils.clamp(x, (int)newLeft, (int)oldRight);
        int currentY = this.offsetY;
        int top = (int)(currentY * toX);
        int bottom = this.viewHeight - top;
        int centerY = top >= bottom ? this.viewHeight / 2 : MathUtils.clamp(y, (int)top, (int)bottom);

        this.zoomAnimator.animateTo(centerX, centerY, this.zoomScale, desiredZoom);
        return true;
    }

    @Override
    public int getPageLeft(int page) {
        // Despite its name, returns the page's height scaled by its zoom.
        Size size = this.pageSizes.get(page);
        boolean isCurrent = this.isCurrentOrPaired(page);
        float zoom = isCurrent ? this.zoomScale : this.zoom;
        float scaledHeight =  size.height * zoom;
        return (int)scaledHeight;
    }

    @Override
    public int getCurrentPage() {
        return this.currentPage;
    }

    @Override
    public void setPageHighlighted(int page, boolean animated) {
        // Moves to the page at once, then either recenters the pair when its slot is already
        // showing or scrolls the document to the pair's slot.
        this.setCurrentPage2(page);
        int start = this.getPairStart(page);
        
        if (this.scrollPageIfNeeded(start, false, true)) {
            this.centerScrollIfNeeded(true, true);
            return;
        }

        int startX = this.getPageOffset(start);
        int startY = this.getPageSpacing(start);
        // Starts from the view's current scroll.
        int currentX = this.documentView.getScrollX();
        int currentY = this.documentView.getScrollY();

        // Scroll to the start of the page pair.
        int deltaX = MathUtils.clamp(startX, 0, this.getMaxScroll()) - currentX;
        int deltaY = MathUtils.clamp(startY, 0, this.getScrollRange()) - currentY;
        int duration = animated ? 200 : 0;
        this.overScroller.startScroll(currentX, currentY, deltaX, deltaY, duration);
        ViewUtils.postInvalidateCompat(this.documentView);
    }

    @Override
    public final void onZoomAnimation(RectF animationRect, int pageNumberAnimatedTo, long duration) {
        // Passes true, so the target rect is clamped to the page area before animating.
        this.animateRect(animationRect, this.currentPage, duration, true);
    }

    private boolean zoomToTapRect(int page, int x, int y) {
        PageLayout pageLayout = this.documentView.getPageLayout(page);
        if (pageLayout == null) {
            return false;
        }
        int offsetX = this.getPageStart(page);
        int offsetY = this.getPageEnd(page);
        int scrolledX = this.documentView.getScrollX();
        int scrolledY = this.documentView.getScrollY();
        // Converts the tap from view to page-local coordinates: add the document scroll, then
        // subtract the page's top-left.
        int tapX = scrolledX + x - offsetX;
        int tapY = scrolledY + y - offsetY;
        // A rect found at that point is zoomed into; with no layout or no rect, false lets the
        // caller try another page.
        RectF rectF = pageLayout.getRectAt(tapX, tapY);
        if (rectF != null) {
            this.scrollToRectZoom(rectF, page);
            return true;
        }
        return false;
    }

    @Override
    public void setSmoothScroll(boolean smooth) {
        if (!smooth) {
            return;
        }
        // Only a true call acts: atEdge then records whether the zoom animation is still running.
        this.atEdge = !this.zoomAnimator.isFinished();
        this.scrollLocked = false;
    }

    @Override
    public boolean canZoomTo(float scale, float focusX, float focusY) {
        this.dragging = true;
        // Starts a pinch: the returned atEdge tells whether the scroll rests on the current page's
        // slot, and the focus is stored in page coordinates.
        this.atEdge = this.scrollPageIfNeeded(this.currentPage, false, true);
        this.downPoint.set(focusX, focusY);
        this.documentView.getPageMatrix(this.currentPage, this.matrix);
        MatrixUtils.inverseMapPoint(this.downPoint, this.matrix);
        return this.atEdge;
    }

    // Shifts the rect so that the current page is displayed within it.
    @Override
    public RectF toDisplayRect(RectF inRect) {
        
        RectF out = new RectF(inRect);

        int pageIndex = this.getCurrentPage();

        float height = this.getPageLeft(pageIndex);
        float width = this.getScaledPageWidth(pageIndex);

        int scaledHeight = this.getPairHeight(pageIndex);
        // Free vertical space of the pair around this page, half of which is added to the vertical
        // shift.
        float totalHeight = scaledHeight * this.getPageZoom(pageIndex);
        float remainingSpace = totalHeight - this.getPageLeft(pageIndex);
        
        // Half of the free vertical space of the page pair.
        int offset = (int)(remainingSpace / 2);

        float dy;
        if (height < inRect.height()) {
            
            // The page is smaller than the rect, center it.
            
            float remainingHeight = inRect.height() - height;
            int centeredY = (int)(remainingHeight / 2);
            dy = -(out.top + centeredY);
        } else {
            // When the page is at least as tall as the rect, the shift is the smaller of the
            // rect's top and the room left below the page, never negative.
            float viewportBottom = inRect.bottom - height;
            float viewportOffset = Math.max(viewportBottom, 0);
            float deltaY = Math.min(out.top, viewportOffset);
            dy = -deltaY;
        }

        dy = dy + offset;

        float dx;
        if (width < inRect.width()) {

            // If the page is smaller than the rect, center it.
            float remainingWidth = inRect.width() - width;
            int centeredX = (int)(remainingWidth / 2);
            dx = -(out.left + centeredX);
        } else {
            float viewportRight = inRect.right - width;
            float viewportRightOffset = Math.max(viewportRight, 0);
            float deltaX = Math.min(out.left, viewportRightOffset);
            dx = -deltaX;
        }

        out.top += dy;
        out.bottom += dy;
        out.left += dx;
        out.right += dx;

        return out;
    }

    @Override
    public void setZoom(float zoom) {
        // Marks the pair as zooming; the posted invalidateLayout runs later on the view's message
        // queue and snaps the scroll and pair into place.
        this.atEdge = false;
        int currentPage = this.currentPage;
        PageLayout pageLayout = this.documentView.getPageLayout(currentPage);
        if (pageLayout != null) {
            pageLayout.setZooming(true);
        }
        int neighborPage = this.getNeighborPage(this.currentPage);
        pageLayout = this.documentView.getPageLayout(neighborPage);
        if (pageLayout != null) {
            pageLayout.setZooming(true);
        }
        this.documentView.post(new Runnable() {
            @Override
            public final void run() {
                PageScroller.this.invalidateLayout();
            }
        });
    }

    @Override
    public void scrollToPage(int x, int y, int duration) {
        // Shifts the pair so that viewport point (x, y) moves to the view center: x 700 in a
        // 1000-px view gives a delta of -200.
        int offsetX = -x + this.viewWidth / 2;
        int offsetY = -y + this.viewHeight / 2;
        this.scroller.startScroll(this.offsetX, this.offsetY, offsetX, offsetY, duration);
        ViewCompat.postInvalidateOnAnimation(this.documentView);
    }

    @Override
    public void animateToPage(int x, int y, int pageIndex, float absScale, long duration) {
        // absScale is relative to the current zoom.
        float scale = this.zoomScale * absScale;
        this.scrollToPageAnimated(x, y, pageIndex, scale, duration);
    }

    @Override
    protected final void animateToPageDuration(final int x, final int y, final int pageIndex, final float absScale, final long duration, long startOffsetDelay) {
        int neighborPage = this.getNeighborPage(this.currentPage);
        // A target outside the current pair is jumped to first, keeping the delay so layout can
        // settle; inside the pair the animation starts at once.
        if (pageIndex != this.currentPage && pageIndex != neighborPage) {
            this.setPageHighlighted(pageIndex, false);
        } else {
            startOffsetDelay = 0;
        }
        DocumentView dv = this.documentView;
        dv.postDelayed(new Runnable() {
            @Override
            public final void run() {
                PointF point = new PointF((float)x, (float)y);
                Matrix matrix = PageScroller.this.getPageMatrix(pageIndex, null);
                MatrixUtils.mapPoint(point, matrix);
                // The rect is one viewport scaled down by the ratio of target to current zoom and
                // centered on the mapped point; at twice the zoom a 1000-px view gives a 500-px
                // rect.
                float scale = absScale / PageScroller.this.zoomScale;
                int width = (int)(PageScroller.this.viewWidth / scale);
                int height = (int)(PageScroller.this.viewHeight / scale);

                float halfWidth = width / 2;
                float halfHeight = height / 2;

                RectF rect = new RectF(point.x - halfWidth, point.y - halfHeight, point.x + halfWidth, point.y + halfHeight);
                PageScroller.this.onZoomAnimation(rect, pageIndex, duration);
            }
        }, startOffsetDelay);
    }

    @Override
    public void animateToRect(final RectF rect, final int pageIndex, final long duration) {
        int neighborPage = this.getNeighborPage(this.currentPage);
        
        long delay;
        // Switching pages waits 500 ms before mapping the page rect into view coordinates.
        if (this.currentPage == pageIndex || pageIndex == neighborPage) {
            delay = 0;
        } else {
            this.setPageHighlighted(pageIndex, false);
            delay = 500;
        }
        DocumentView dv = this.documentView;
        dv.postDelayed(new Runnable() {
            @Override
            public final void run() {
                RectF rect2 = new RectF();
                Matrix matrix = PageScroller.this.getPageMatrix(pageIndex, null);
                MatrixUtils.mapRectInto(rect, rect2, matrix);
                PageScroller.this.onZoomAnimation(rect2, pageIndex, duration);
            }
        }, delay);
    }

    @Override
    public final void scrollToRect(RectF availableRect) {
        // Zero duration and no clamping.
        this.animateRect(availableRect, this.currentPage, 0, false);
    }

    private void animateRect(RectF animationRect, int pagesAnimatedTo, long duration, boolean preventScrollUp) {
        RectF dstRect = new RectF(0.0f, 0.0f, (float)this.viewWidth, (float)this.viewHeight);
        // Shifts the caller's rect in place by the pair's offsets.
        animationRect.left = animationRect.left + this.offsetX;
        animationRect.right = animationRect.right + this.offsetX;
        animationRect.top = animationRect.top + this.offsetY;
        animationRect.bottom = animationRect.bottom + this.offsetY;
        if (preventScrollUp) {

            int offsetX = this.offsetX;
            // The clamp area spans from the lesser of offset and 0 to the greater of the page's
            // scaled size and the view size.
            int calculatedLeft = Math.min(offsetX, 0);
            int offsetY = this.offsetY;
            int calculatedTop = Math.min(offsetY, 0);
            int scaledWidth = this.getScaledPageWidth(pagesAnimatedTo);
            int calculatedRight = Math.max(scaledWidth, this.viewWidth);
            int scaledHeight = this.getPageLeft(pagesAnimatedTo);
            int calculatedBottom = Math.max(scaledHeight, this.viewHeight);
            
            RectF clampingRect = new RectF(calculatedLeft, calculatedTop, calculatedRight, calculatedBottom);
            
            // Make sure the rect is inside the clamping rect.
            RectUtils.clampInto(animationRect, clampingRect);
        }
        // Animates from the full viewport rect to the target rect.
        this.zoomAnimator.animateToRect(dstRect, animationRect, this.zoomScale, duration);
    }

    @Override
    public final void scrollToRectZoom(RectF rect, int page) {
        int pagePosition = this.getPagePosition(page);
        boolean rightToLeft = pagePosition == PagePosition.RIGHT;
        // Viewport-relative left of the page without its slot offset; right pages also remove
        // pairSpacing.
        int offset = this.getPageStart(page) - this.getPageOffset(page) - (rightToLeft ? this.pairSpacing : 0);
        int padding = this.getPageEnd(page) - this.getPageSpacing(page);
        
        int rectLeftPositioned = offset + (int)rect.left;
        int rectRightPositioned = offset + (int)rect.right;

        int centerX = ZoomScroller.computeCenter(rectLeftPositioned, rectRightPositioned, 0, this.viewWidth);

        int centerY = ZoomScroller.computeCenter(padding + (int)rect.top, padding + (int)rect.bottom, 0, this.viewHeight);

        float rectWidth = rect.width();
        // Zoom that makes the rect fill the view width: zoomScale 1, view 1000 and rect width 250
        // give 4.
        float scale = this.zoomScale * this.viewWidth / rectWidth;

        float pairSpacingScaled = this.pairSpacing / scale;

        // Right pages shift the center by the pair spacing as seen at the new scale.
        float controlRegion = rightToLeft ? pairSpacingScaled : 0;
        
        this.zoomAnimator.animateTo(centerX + controlRegion, centerY, this.zoomScale, scale);
    }

    private boolean scrollPageIfNeeded(int page, boolean animated, boolean duration) {
        // Compares the document scroll with the page's slot; animated chooses whether to start a
        // move, duration picks 200 ms or instant.
        int startX = this.getPageOffset(page);
        int startY = this.getPageSpacing(page);
        
        int scrollX = this.documentView.getScrollX();
        int deltaX = startX - scrollX;

        int scrollY = this.documentView.getScrollY();
        int deltaY = startY - scrollY;
        if (deltaX != 0 || deltaY != 0) {
            if (animated) {
                this.overScroller.startScroll(this.documentView.getScrollX(), this.documentView.getScrollY(), deltaX, deltaY, duration ? 200 : 0);
                ViewUtils.postInvalidateCompat(this.documentView);
            }
            return false;
        }
        // True only when the scroll already sits on the slot.
        return true;
    }

    private boolean centerScrollIfNeeded(boolean deferred, boolean animated) {
        int startX = this.offsetX;
        int startY = this.offsetY;
        
        int spacingX;
        if (this.isSinglePage(this.currentPage)) {
            spacingX = 0;
        } else {
            spacingX = this.pairSpacing;
        }
        
        // Target offsets center the pair on each axis where it fits and keep the current offset
        // where it overflows: pair 600 at zoom 1 with no spacing in a 1000-px view gives 200.
        int scaledWidthInt = (int)(this.getPairWidth(this.currentPage) * this.zoomScale) + spacingX;
        
        float scaledHeight = this.getPairHeight(this.currentPage) * this.zoomScale;
        int scaledHeightInt = (int)scaledHeight;
        
        int centeredX = startX;
        if (scaledWidthInt <= this.viewWidth) {
            centeredX = (this.viewWidth - scaledWidthInt) / 2;
        }
        
        int centeredY = startY;
        if (scaledHeightInt <= this.viewHeight) {
            centeredY = (this.viewHeight - scaledHeightInt) / 2;
        }

        // If we are zoomed out below the base zoom, move back to it automatically.
        if (this.zoomScale + 0.01f < this.zoom) {
            if (deferred) {
                // Zoom from the center of the view
                int centerX = this.viewWidth / 2;
                int centerY = this.viewHeight / 2;
                this.isPageInView(centerX, centerY);
            }
            return false;
        }
        // True only when already at the target; otherwise the move to the target starts only when
        // deferred.
        if (startX == centeredX && startY == centeredY) {
            return true;
        }
        if (deferred) {
            
            int deltaX = centeredX - startX;
            int deltaY = centeredY - startY;
            
            this.scroller.startScroll(startX, startY, deltaX, deltaY, animated ? 200 : 0);
            ViewUtils.postInvalidateCompat(this.documentView);
        }
        return false;
    }

    @Override
    public void restoreState(final DocumentLayout.PageRectState state) {
        // Jumps to the saved page at once; the zoom is restored after the view's queued work has
        // run.
        this.setPageHighlighted(state.page, false);
        this.documentView.post(new Runnable() {
            @Override
            public final void run() {
                // Nothing to restore when the saved zoom is the base zoom.
                if (state.zoom == PageScroller.this.zoom) {
                    return;
                }
                PointF center = RectUtils.getCenter(state.rect);
                Matrix matrix = PageScroller.this.getPageMatrix(state.page, null);
                MatrixUtils.mapPoint(center, matrix);
                // Builds a viewport-sized rect scaled by the saved zoom around the saved center,
                // fits it through toDisplayRect and scrolls there instantly.
                int width = (int)(PageScroller.this.viewWidth / state.zoom);
                int height = (int)(PageScroller.this.viewHeight / state.zoom);

                float halfWidth = width / 2;
                float halfHeight = height / 2;

                RectF itemRect = new RectF(center.x - halfWidth, center.y - halfHeight, center.x + halfWidth, center.y + halfHeight);
                PageScroller.this.scrollToRect(PageScroller.this.toDisplayRect(itemRect));
            }
        });
    }
}
