/*
 * Keeps one current page that can be zoomed and panned by itself while every other page stays at
 * the base zoom, and turns that state into page layouts and document-view scrolling. Two scrollers
 * share the work: flingScroller moves the view's own scroll between page slots, and scroller moves
 * offsetX/offsetY, which place the current page inside its slot. isAtStart is the per-frame step
 * that advances both and lays the page out again. Touch and pinch calls set the touching,
 * scrollLocked and zoomingAnimated flags that this step and setVisibleOnly read. Subclasses supply
 * the slot geometry and the scroll extents.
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

/**
 * Handles page scrolling and zooming.
 */
abstract class AbstractScrollHandler extends FitPageSizer {
    /** Internal zoom level */
    float zoom2;
    /** X offset of the page */
    int offsetX;
    /** Y offset of the page */
    int offsetY;
    /** The fling down location */
    int downScrollX;
    /** The fling down location */
    int downScrollY;
    /** Lock all scrolling (eg. zooming) */
    boolean scrollLocked;

    /** The previously laid out page */
    private int lastPage = 0;
    /** The current page */
    int currentPage = 0;
    /** Whether the user's currently touching the screen or not */
    private boolean touching = false;
    /** Whether a zoom is in progress on an aligned page. */
    private boolean zoomingAnimated = false;
    /** Whether we're scrolled so that the current page is aligned to the view or not. */
    boolean pageAligned = true;

    /**
     * Focus at the start of a pinch in page coordinates, set by canZoomTo; zoomAt measures how far
     * the focus has drifted from it.
     */
    private final PointF pressPoint = new PointF();
    /**
     * Scratch point for zoomAt's current focus, reused on each pinch step.
     */
    private final PointF focusPoint = new PointF();
    /**
     * Scratch matrix that documentView.getPageToViewMatrix fills for the current page before each
     * mapping.
     */
    private final Matrix pageMatrix = new Matrix();

    /** Fling animation utilities */
    OverScroller flingScroller;
    /**
     * Pans the current page inside its slot by moving offsetX/offsetY; isAtStart copies its values
     * into them each frame.
     */
    Scroller scroller;
    private ZoomScroller animator;

    /**
     * Creates a new scroll handler.
     */
    AbstractScrollHandler(final DocumentView documentView,
                          int viewWidth,
                          int viewHeight,
                          float minZoom,
                          float maxZoom,
                          int pageSpacing,
                          boolean isHorizontal) {
        super(documentView, viewWidth, viewHeight, minZoom, maxZoom, pageSpacing, isHorizontal);
        final Context context = documentView.getContext();
        // Both scrollers use a linear interpolator, so animated moves advance at a constant speed.
        this.flingScroller = new OverScroller(context, new LinearInterpolator());
        this.scroller = new Scroller(context, new LinearInterpolator());
        this.animator = new ZoomScroller(documentView, this);
    }

    /**
     * Top edge of a page in content coordinates. It is the slot's vertical origin from
     * getPageSpacing plus offsetY for the current page, or for other pages the space that centres
     * them at base zoom, never below 0. Example: viewHeight 1000, height 400 and zoom 2 give
     * max((1000 − 800)/2, 0) = 100.
     */
    @Override
    public int getPageEnd(final int pageIndex) {
        final float scaledHeights = pageSizes.get(pageIndex).height;
        final int offset = (pageIndex == currentPage) ? offsetY : (int) Math.max((viewHeight - scaledHeights * zoom) / 2, 0);
        return getPageSpacing(pageIndex) + offset;
    }

    /**
     * Per-frame step that returns true while a scroller moved something this frame. A running
     * fling moves the view scroll, clamped to the extents, and updates the current page. Otherwise
     * the page under the scroll position is tested for alignment, and a newly aligned page becomes
     * current. A running in-page scroll is then copied into the offsets before the current page is
     * placed again.
     */
    @Override
    public boolean isAtStart() {
        if (flingScroller.computeScrollOffset()) {
            final int destX = GeometryUtils.clamp(flingScroller.getCurrX(), 0, getMaxScroll());
            final int destY = GeometryUtils.clamp(flingScroller.getCurrY(), 0, getScrollRange());
            documentView.scrollTo(destX, destY);
            // Refresh page
            documentView.updateCurrentPage(getPageAt(destX, destY));
            return true;
        }

        // Align to the page at the current scroll position
        final int pageToDisplay = getPageAt(documentView.getScrollX(), documentView.getScrollY());
        // Passing false only tests alignment; no scroll is started here.
        pageAligned = scrollToPageIfNeeded(pageToDisplay, false, true);
        // Switching the page resets the zoom and offsets, so this frame stops and the next frame
        // starts from the new page.
        if (pageAligned && currentPage != pageToDisplay) {
            resetToPage(pageToDisplay);
            documentView.refreshPages();
            ViewUtils.postInvalidateCompat(documentView);
            return false;
        }

        documentView.refreshPages();

        // Animate the scroll
        if (scroller.computeScrollOffset() && pageAligned) {
            // During a pinch the offsets follow the gesture without clamping; at other times they
            // are held to the pan range from getMinScrollX to getMaxScrollY.
            if (zoomingAnimated) {
                offsetX = scroller.getCurrX();
                offsetY = scroller.getCurrY();
            } else {
                offsetX = GeometryUtils.clamp(scroller.getCurrX(), getMinScrollX(), getMaxScrollX());
                offsetY = GeometryUtils.clamp(scroller.getCurrY(), getMinScrollY(), getMaxScrollY());
            }
            PageLayout currentPageView = documentView.getPageLayout(currentPage);
            if (currentPageView != null) {
                setPageLayout(currentPageView);
            }
            return true;
        }
        return false;
    }

    /**
     * Settles the view onto the page under the scroll position with smooth scrolling. It does
     * nothing while a touch is down, because setVisibleOnly returns early then.
     */
    @Override
    public void invalidateLayout() {
        setVisibleOnly(true);
    }

    @Override
    public Size getPageSize(final int pageIndex) {
        return pageSizes.get(pageIndex);
    }

    /**
     * Only the current page carries the gesture zoom zoom2; every other page uses the base zoom.
     */
    @Override
    public float getPageZoom(final int pageIndex) {
        return (currentPage == pageIndex) ? zoom2 : zoom;
    }

    /**
     * Scaled width in pixels: the page width times zoom2 for the current page or zoom for others,
     * truncated to an int.
     */
    public int getScaledPageWidth(final int pageIndex) {
        return (int) (((pageIndex == currentPage) ? pageSizes.get(pageIndex).width : pageSizes.get(pageIndex).width) * ((pageIndex == currentPage) ? zoom2 : zoom));
    }

    /**
     * Makes newPage current at base zoom, with −1 taken as 0, and lays the old current page out
     * again. The offsets are computed before currentPage changes. For a page that is not yet
     * current, getPageStart/getPageEnd therefore give its resting place in the slot, and
     * subtracting the slot origin leaves only that offset. For the page that is already current,
     * the offsets stay as they are.
     */
    final void resetToPage(final int newPage) {
        int adjustedPage = (newPage == -1) ? 0 : newPage;

        zoom2 = zoom;
        offsetX = getPageStart(adjustedPage) - getPageOffset(adjustedPage);
        offsetY = getPageEnd(adjustedPage) - getPageSpacing(adjustedPage);

        this.currentPage = adjustedPage;

        // Set layouts
        PageLayout lastPageView = documentView.getPageLayout(lastPage);
        // lastPage still holds the old current page here, so that page is measured and placed with
        // the state that has just been reset.
        if (lastPageView != null) {
            layoutPage(lastPageView, View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
            setPageLayout(lastPageView);
        }
        // Kept for the next switch; the new current page itself is not laid out here.
        lastPage = this.currentPage;
    }

    /**
     * Pan range for offsetX. A page wider than the view may move from viewWidth − width up to 0,
     * and a narrower page from 0 up to viewWidth − width. Example: with viewWidth 1000, a 1500 px
     * page gives [−500, 0] and an 800 px page gives [0, 200].
     */
    final int getMinScrollX() {
        final int pageScaledWidth = (int) (pageSizes.get(currentPage).width * zoom2);
        return Math.min(viewWidth - pageScaledWidth, 0);
    }

    final int getMaxScrollX() {
        final int pageScaledWidth = (int) (pageSizes.get(currentPage).width * zoom2);
        return Math.max(viewWidth - pageScaledWidth, 0);
    }

    /**
     * Same rule as the X range, applied to the scaled height and viewHeight.
     */
    final int getMinScrollY() {
        return Math.min(viewHeight - ((int) (pageSizes.get(currentPage).height * zoom2)), 0);
    }

    final int getMaxScrollY() {
        return Math.max(viewHeight - ((int) (pageSizes.get(currentPage).height * zoom2)), 0);
    }

    /**
     * Measures a page to its scaled width and, through getPageLeft, its scaled height, using the
     * measure modes the caller passes.
     */
    @Override
    public void layoutPage(final PageLayout pageView,
                           final int widthMode,
                           final int heightMode) {
        final int pageIndex = pageView.getState().pageIndex;
        final int scaledWidth = getScaledPageWidth(pageIndex);
        final int scaledHeight = getPageLeft(pageIndex);
        pageView.measure(
            View.MeasureSpec.makeMeasureSpec(scaledWidth, widthMode),
            View.MeasureSpec.makeMeasureSpec(scaledHeight, heightMode)
        );
    }

    /**
     * Ignored while a touch is down. Otherwise it starts an animated scroll of the view to the
     * slot of the page under the scroll position, then settles the offsets inside the current
     * page. The settle only moves anything when no pinch-driven zoom is running. currentlyTouching
     * is passed on as the smooth-scroll flag.
     */
    @Override
    public void setVisibleOnly(final boolean currentlyTouching) {
        if (touching) {
            return;
        }

        final int currentVisiblePage = getPageAt(documentView.getScrollX(), documentView.getScrollY());
        pageAligned = scrollToPageIfNeeded(currentVisiblePage, true, currentlyTouching);
        scrollToCurrentPage(!zoomingAnimated, currentlyTouching);
    }

    /**
     * Jumps of up to two pages animate and longer jumps are immediate: from page 3, a move to 5
     * animates and a move to 6 does not.
     */
    @Override
    public void setCurrentPage(final int newPage) {
        setPageHighlighted(newPage, Math.abs(newPage - currentPage) <= 2);
    }

    /**
     * Left edge of a page in content coordinates, the horizontal twin of getPageEnd. It is the
     * slot origin from getPageOffset plus offsetX for the current page, or the centring space at
     * base zoom for other pages.
     */
    @Override
    public int getPageStart(final int pageIndex) {
        final float pageWidth = pageSizes.get(pageIndex).width;
        final int offset = (pageIndex == currentPage) ? offsetX : (int) Math.max((viewWidth - pageWidth * zoom) / 2, 0);
        return getPageOffset(pageIndex) + offset;
    }

    @Override
    public boolean isZoomingAnimated() {
        return zoomingAnimated;
    }

    /**
     * Visible area in the current page's pixel space: the view scroll minus the page origin, sized
     * to the view.
     */
    @Override
    public RectF getViewRect() {
        RectF viewRect = new RectF();
        int page = getCurrentPage();
        viewRect.left = documentView.getScrollX() - getPageStart(page);
        viewRect.top = documentView.getScrollY() - getPageEnd(page);
        viewRect.right = viewRect.left + viewWidth;
        viewRect.bottom = viewRect.top + viewHeight;
        return viewRect;
    }

    /**
     * True only between prepareFling and the end of the touch, which comes through isPageInView or
     * setSmoothScroll(true).
     */
    @Override
    public boolean isScrollable() {
        return touching;
    }

    /**
     * Start of a touch. It unlocks scrolling, marks the touch, stops any fling and records the
     * scroll at touch-down; the subclasses' flingBy uses that scroll to pick the page a flip
     * starts from.
     */
    @Override
    public boolean prepareFling() {
        scrollLocked = false;
        touching = true;
        flingScroller.forceFinished(true);
        downScrollX = documentView.getScrollX();
        downScrollY = documentView.getScrollY();
        return true;
    }

    /**
     * One pinch step. The new zoom is zoom2 × factor clamped to [minZoom, maxZoom], and an
     * unchanged zoom does nothing. The current focus is mapped into page coordinates and compared
     * with pressPoint. That drift, scaled back to pixels with its y sign flipped, is queued on
     * scroller with zero duration, so the next isAtStart frame applies it at once and unclamped.
     */
    @Override
    public boolean zoomAt(final float factor, final float pxFocusX, final float pxFocusY) {
        final float newZoom = GeometryUtils.clamp(zoom2 * factor, minZoom, maxZoom);

        if (newZoom == zoom2) {
            return true;
        }

        zoom2 = newZoom;
        // Ensure page is under the touch
        focusPoint.set(pxFocusX, pxFocusY);
        documentView.getPageToViewMatrix(currentPage, pageMatrix);
        MatrixTransforms.inverseMapPoint(focusPoint, pageMatrix);
        final int dx = (int) MatrixTransforms.scaleWithMatrix(focusPoint.x - pressPoint.x, pageMatrix);
        final int dy = (int) -MatrixTransforms.scaleWithMatrix(focusPoint.y - pressPoint.y, pageMatrix);
        // The page is measured, placed and re-rendered at the new zoom before the offset shift is
        // queued.
        PageLayout pageView = documentView.getPageLayout(currentPage);
        if (pageView != null) {
            layoutPage(pageView, View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
            setPageLayout(pageView);
            pageView.refreshRendering(false);
            ViewUtils.postInvalidateCompat(documentView);
        }
        scroller.startScroll(offsetX, offsetY, dx, dy, 0);
        return true;
    }

    /**
     * Places a page at (getPageStart, getPageEnd) with its scaled width and, from getPageLeft, its
     * scaled height; it does not measure the page.
     */
    @Override
    public void setPageLayout(final PageLayout pageLayout) {
        final int pageIndex = pageLayout.getState().pageIndex;
        final int left = getPageStart(pageIndex);
        final int top = getPageEnd(pageIndex);
        pageLayout.layout(left,
                          top,
                          left + getScaledPageWidth(pageIndex),
                          top + getPageLeft(pageIndex));
    }

    /**
     * Handles a tap on the current page and returns false unless that page is aligned with its
     * slot; otherwise it ends the touch and returns true. At base zoom, a rect found under the tap
     * (looked up in page pixels) is zoomed into. Failing that, a zoomed page animates back to base
     * zoom and an unzoomed page zooms in by 2.5×.
     */
    @Override
    public boolean isPageInView(int viewX, int viewY) {
        if (!pageAligned) {
            return false;
        }

        this.touching = false;

        PageLayout currentPageLayout = documentView.getPageLayout(this.currentPage);
        if (currentPageLayout != null && this.zoom2 == this.zoom) {
            RectF annotationRectf = currentPageLayout.getRectAt(documentView.getScrollX() + viewX - getPageStart(this.currentPage), documentView.getScrollY() + viewY - getPageEnd(this.currentPage));
            if (annotationRectf != null) {
                this.scrollToRectZoom(annotationRectf, this.currentPage);
                return true;
            }
        }

        float currentZoom = this.zoom2;
        if (currentZoom != this.zoom) {
            // If zoomed in, zoom back out to the default zoom
            float pdfPageWidth = this.pageSizes.get(this.currentPage).width;
            float pdfPageHeight = this.pageSizes.get(this.currentPage).height;
            int pdfPageX = this.offsetX;
            int pdfPageY = this.offsetY;
            float emptySpaceX = ((float) this.viewWidth - pdfPageWidth * this.zoom) / 2;
            int minX = (int) emptySpaceX;
            int maxX = (int) (emptySpaceX + pdfPageWidth * this.zoom);
            float emptySpaceY = ((float) this.viewHeight - pdfPageHeight * this.zoom) / 2;
            int minY = (int) emptySpaceY;
            int maxY = (int) (emptySpaceY + pdfPageHeight * this.zoom);
            int destX = ZoomScroller.computeCenter(minX, maxX, pdfPageX, (int) (pdfPageX + pdfPageWidth * this.zoom2));
            int destY = ZoomScroller.computeCenter(minY, maxY, pdfPageY, (int) (pdfPageY + this.zoom2 * pdfPageHeight));
            // When the page's unscaled height exceeds the view height, the vertical centre is the
            // tap's y instead.
            if (pdfPageHeight > this.viewHeight) {
                destY = viewY;
            }
            this.animator.animateTo(destX, destY, this.zoom2, this.zoom);
        } else {
            // The centre x is clamped between offsetX·newZoom/(newZoom − 1) and viewWidth minus
            // that value, or set to the view centre when the two limits meet. Example with current
            // zoom 1: newZoom is 2.5 and offsetX 60 gives 100, so in a 1000 px view a tap at x 50
            // becomes 100.
            float newZoom = currentZoom * 2.5F;
            float maxX = this.offsetX * (newZoom / (newZoom - 1));
            float minX = maxX;
            int centerX;
            if ((int) minX >= this.viewWidth - (int) maxX) {
                centerX = this.viewWidth / 2;
            } else {
                centerX = viewX;
                centerX = GeometryUtils.clamp(centerX, (int) minX, this.viewWidth - (int) maxX);
            }
            // Same rule on the y axis, using offsetY and viewHeight.
            float maxY = this.offsetY * (newZoom / (newZoom - 1));
            float centerY = maxY;
            int centerYInt;
            if ((int) centerY >= this.viewHeight - (int) maxY) {
                centerYInt = this.viewHeight / 2;
            } else {
                centerYInt = viewY;
                centerYInt = GeometryUtils.clamp(centerYInt, (int) centerY, this.viewHeight - (int) maxY);
            }
            this.animator.animateTo(centerX, centerYInt, this.zoom2, newZoom);
        }
        return true;
    }

    /**
     * Scaled page height in pixels: the height times zoom2 for the current page or zoom for
     * others, truncated. layoutPage and setPageLayout use it as the page's height.
     */
    @Override
    public int getPageLeft(final int pageIndex) {
        return (int) (((pageIndex == currentPage) ? pageSizes.get(pageIndex).height : pageSizes.get(pageIndex).height) * ((pageIndex == currentPage) ? zoom2 : zoom));
    }

    /**
     * Makes newPage current. If the view is not yet on that page's slot, it scrolls there, clamped
     * to the scroll extents, over 200 ms or at once. If the view already sits on the slot, it
     * settles the page's offsets with a smooth scroll instead.
     */
    @Override
    public void setPageHighlighted(final int newPage, final boolean animated) {
        resetToPage(newPage);
        if (!scrollToPageIfNeeded(newPage, false, true)) {
            // Starts from the view's current scroll position.
            final int oldX = documentView.getScrollX();
            final int oldY = documentView.getScrollY();
            // Ensure we're within bounds, yet do not interrupt the layout pass
            final int destX = GeometryUtils.clamp(getPageOffset(newPage), 0, getMaxScroll());
            final int destY = GeometryUtils.clamp(getPageSpacing(newPage), 0, getScrollRange());
            flingScroller.startScroll(oldX, oldY, destX - oldX, destY - oldY, animated ? 200 : 0);
            ViewUtils.postInvalidateCompat(documentView);
        } else {
            scrollToCurrentPage(true, true);
        }
    }

    /**
     * Clamps against the bounds of currentPage.
     */
    @Override
    protected final void animateRectClamped(final RectF rect, final int pageIndex, final long duration) {
        animateRect(rect, currentPage, duration, true);
    }

    /**
     * Shifts a copy of rect on each axis to fit the current page's scaled size. If the page is
     * smaller than the rect, the rect is placed so that the page is centred in it. Otherwise the
     * rect moves back only as far as it hangs past the far edge of the page, and never past the
     * near edge. Example: page height 1000 and rect 900..1100 move up by min(900, 100) = 100 to
     * 800..1000, while a rect at 50..250 stays put.
     */
    @Override
    public RectF toDisplayRect(RectF rect) {
        final RectF result = new RectF(rect);

        final int pageScaledHeight = getPageLeft(getCurrentPage());
        final int pageScaledWidth = getScaledPageWidth(getCurrentPage());

        final float translateY;
        if (pageScaledHeight < rect.height()) {
            final float top = (int) (rect.height() - pageScaledHeight) / 2;
            translateY = -(result.top + top);
        } else {
            translateY = -Math.min(result.top, Math.max(rect.bottom - pageScaledHeight, 0));
        }

        final float translateX;
        if (pageScaledWidth < rect.width()) {
            final int left = (int) (rect.width() - pageScaledWidth) / 2;
            translateX = -(result.left + left);
        } else {
            translateX = -Math.min(result.left, Math.max(rect.right - pageScaledWidth, 0));
        }

        result.top += translateY;
        result.bottom += translateY;
        result.left += translateX;
        result.right += translateX;

        return result;
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Called with true when a gesture ends. The touch always ends, but zoomingAnimated is cleared
     * only once the zoom animator has finished.
     */
    @Override
    public void setSmoothScroll(boolean finished) {
        if (finished) {
            if (animator.isFinished()) {
                zoomingAnimated = false;
            }
            touching = false;
        }
    }

    /**
     * Start of a pinch. It locks scrolling so flingBy refuses, and allows the zoom only when the
     * view sits exactly on the current page's slot; that result is both returned and kept in
     * zoomingAnimated. It also records the focus in page coordinates for zoomAt.
     */
    @Override
    public boolean canZoomTo(final float factor, final float pxFocusX, final float pxFocusY) {
        scrollLocked = true;
        zoomingAnimated = scrollToPageIfNeeded(currentPage, false, true);
        pressPoint.set(pxFocusX, pxFocusY);
        documentView.getPageToViewMatrix(currentPage, pageMatrix);
        MatrixTransforms.inverseMapPoint(pressPoint, pageMatrix);
        return zoomingAnimated;
    }

    /**
     * End of a pinch; newZoomLevel is not read. It clears zoomingAnimated so that isAtStart clamps
     * the offsets again, re-renders the page, and posts invalidateLayout so the settle runs on a
     * later message of the view.
     */
    @Override
    public void setZoom(final float newZoomLevel) {
        zoomingAnimated = false;
        PageLayout pageView = documentView.getPageLayout(currentPage);
        if (pageView != null) {
            pageView.refreshRendering(true);
        }
        documentView.post(new Runnable() {
            @Override
            public void run() {
                invalidateLayout();
            }
        });
    }

    /**
     * Shifts the current page so that the point (left, top) lands on the view centre. Example: a
     * 1000 × 800 view and point (700, 300) give a shift of (−200, 100).
     */
    @Override
    public void scrollToPage(final int left, final int top, final int duration) {
        scroller.startScroll(offsetX, offsetY, (viewWidth / 2) + (-left), (-top) + (viewHeight / 2), duration);
        ViewCompat.postInvalidateOnAnimation(documentView);
    }

    /**
     * zoomFactor is relative here: it is multiplied by zoom2 before being passed on.
     */
    @Override
    public void animateToPage(final int centerXOnPage,
                              final int centerYOnPage,
                              final int pageIndex,
                              final float zoomFactor,
                              final long duration) {
        scrollToPageAnimated(centerXOnPage, centerYOnPage, pageIndex, zoom2 * zoomFactor, duration);
    }

    /**
     * A different page is made current at once without animation and the delay is kept; on the
     * same page the delay is dropped. The runnable maps the page point to view coordinates and
     * centres on it a rect of view size / (zoomFactor / zoom2). Example: a 1000 × 800 view with
     * zoomFactor 4 and zoom2 2 gives a 500 × 400 rect.
     */
    @Override
    protected final void animateToPageDuration(final int centerXOnPage,
                                               final int centerYOnPage,
                                               final int pageIndex,
                                               final float zoomFactor,
                                               final long duration,
                                               long delay) {
        if (currentPage != pageIndex) {
            setPageHighlighted(pageIndex, false);
        } else {
            delay = 0;
        }
        // zoom2 and the page matrix are read only when the runnable runs, after any page switch
        // above.
        documentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                PointF point = new PointF(centerXOnPage, centerYOnPage);
                MatrixTransforms.mapPoint(point, getPageMatrix(pageIndex, null));
                float scale = zoomFactor / zoom2;
                int visibleWidthHere = (int) (viewWidth / scale);
                int visibleHeightHere = (int) (viewHeight / scale);
                RectF rect = new RectF(point.x - (visibleWidthHere / 2), point.y - (visibleHeightHere / 2),
                                       point.x + (visibleWidthHere / 2), point.y + (visibleHeightHere / 2));
                animateRectClamped(rect, pageIndex, duration);
            }
        }, delay);
    }

    /**
     * A different page is made current at once and the rect animation waits 500 ms; on the same
     * page the animation is posted with no delay.
     */
    @Override
    public void animateToRect(final RectF rect,
                              final int pageIndex,
                              final long duration) {
        int delay = 0;
        if (currentPage != pageIndex) {
            setPageHighlighted(pageIndex, false);
            delay = 500;
        }
        documentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                final RectF mappedRect = new RectF();
                MatrixTransforms.mapRectInto(rect, mappedRect, getPageMatrix(pageIndex, null));
                animateRectClamped(mappedRect, pageIndex, duration);
            }
        }, delay);
    }

    /**
     * Immediate, unclamped move to rect on the current page; animateRect shifts the passed rect in
     * place.
     */
    @Override
    public final void scrollToRect(final RectF rect) {
        animateRect(rect, currentPage, 0, false);
    }

    /**
     * Shifts rect by the current offsets and hands the full view rect and that target to the zoom
     * animator at zoom2. With clamping, the rect is first fitted inside the span from min(offset,
     * 0) to max(scaled page size, view size) on each axis.
     */
    private void animateRect(final RectF rect,
                             final int pageIndex,
                             final long duration,
                             final boolean clampToBounds) {
        final RectF visibleRect = new RectF(0, 0, viewWidth, viewHeight);
        // Convert rect from page coordinates to view coordinates
        rect.left += this.offsetX;
        rect.right += this.offsetX;
        rect.top += this.offsetY;
        rect.bottom += this.offsetY;
        // If we scroll over page boundaries clamp.
        if (clampToBounds) {
            final int viewLeft = Math.min(this.offsetX, 0);
            final int viewTop = Math.min(this.offsetY, 0);
            final int viewRight = Math.max(getScaledPageWidth(pageIndex), viewWidth);
            final int viewBottom = Math.max(getPageLeft(pageIndex), viewHeight);
            final RectF viewRect = new RectF(viewLeft, viewTop, viewRight, viewBottom);
            RectUtils.fitInside(rect, viewRect);
        }
        animator.animateToRect(visibleRect, rect, zoom2, duration);
    }

    /**
     * Zooms so that the rect's width fills the view width, at zoom2 × viewWidth / width. Example:
     * zoom2 1, a 1000 px view and a 250 px rect give 4. The centre comes from computeCenter, using
     * the rect shifted by the current offsets.
     */
    @Override
    public final void scrollToRectZoom(final RectF rect, final int pageIndex) {
        final int centerX = ZoomScroller.computeCenter((int) rect.left + this.offsetX, (int) rect.right + this.offsetX, 0, this.viewWidth);
        final int centerY = ZoomScroller.computeCenter((int) rect.top + this.offsetY, (int) rect.bottom + this.offsetY, 0, this.viewHeight);
        // Deeper zoom
        final float deeperZoom = this.zoom2 * viewWidth / rect.width();
        animator.animateTo(centerX, centerY, this.zoom2, deeperZoom);
    }

    /**
     * Compares the view scroll with the page's slot origin (getPageOffset, getPageSpacing) and
     * returns true only on an exact match. When they differ and animated is set, flingScroller
     * starts toward the slot, over 200 ms with smoothScroll or at once without it.
     */
    private boolean scrollToPageIfNeeded(final int pageIndex,
                                         final boolean animated,
                                         final boolean smoothScroll) {
        int pageOffset = getPageOffset(pageIndex);
        int tmpOffsetX = pageOffset - documentView.getScrollX();
        int pageSpacing = getPageSpacing(pageIndex);
        int tmpOffsetY = pageSpacing - documentView.getScrollY();
        if (tmpOffsetX == 0 && tmpOffsetY == 0) {
            return true;
        }
        if (animated) {
            flingScroller.startScroll(documentView.getScrollX(), documentView.getScrollY(), tmpOffsetX, tmpOffsetY, smoothScroll ? 200 : 0);
            ViewUtils.postInvalidateCompat(documentView);
        }
        return false;
    }

    /**
     * Returns true only when the current page needs no correction; when scroll is set, it also
     * starts the correction. On each axis where the page is narrower or shorter than the view, the
     * page must be centred: a 1000 px view and an 800 px page give offset 100. A larger page keeps
     * its offset. If zoom2 has fallen more than 0.01 below the base zoom, the page is animated
     * back to fit instead.
     */
    final boolean scrollToCurrentPage(final boolean scroll, final boolean smoothScroll) {
        // Test scroll bounds
        int pageScaledWidth = (int) (pageSizes.get(currentPage).width * zoom2);
        int pageScaledHeight = (int) (pageSizes.get(currentPage).height * zoom2);
        final int fixedScrollX = (pageScaledWidth <= viewWidth) ? ((viewWidth - pageScaledWidth) / 2) : offsetX;
        final int fixedScrollY = (pageScaledHeight <= viewHeight) ? ((viewHeight - pageScaledHeight) / 2) : offsetY;
        final float scaleFactor = 0.01f;
        if (zoom2 + scaleFactor < zoom) {
            if (scroll) {
                RectF rectToFit = document.getPageSize(currentPage).toRect();
                // Without fitToPage, the target is a strip two units tall around the vertical
                // middle of getCurrentPageBounds.
                if (!fitToPage) {
                    rectToFit = new RectF(rectToFit.left, 1 + (getCurrentPageBounds().bottom + getCurrentPageBounds().top) / 2f, rectToFit.right,
                                          -1 + (getCurrentPageBounds().bottom + getCurrentPageBounds().top) / 2f);
                }
                animateToRect(rectToFit, currentPage, smoothScroll ? 200 : 0);
            }
            return false;
        }
        if (offsetX != fixedScrollX || offsetY != fixedScrollY) {
            final int dx = fixedScrollX - offsetX;
            final int dy = fixedScrollY - offsetY;
            if (scroll) {
                scroller.startScroll(offsetX, offsetY, dx, dy, smoothScroll ? 200 : 0);
                ViewUtils.postInvalidateCompat(documentView);
            }
            return false;
        }
        return true;
    }

    /**
     * Restores a saved page, focus and scale. The page is made current without animation. A posted
     * runnable then centres a rect of view size / scale on the focus mapped through the page
     * matrix, fits it with toDisplayRect and jumps there. Example: scale 2 in a 1000 × 800 view
     * gives a 500 × 400 rect.
     */
    @Override
    public void restoreState(final DocumentLayout.PageRectState pageRectState) {
        setPageHighlighted(pageRectState.page, false);
        documentView.post(new Runnable() {
            @Override
            public void run() {
                final PointF focus = RectUtils.toPoint(pageRectState.focus);
                MatrixTransforms.mapPoint(focus, AbstractScrollHandler.this.getPageMatrix(pageRectState.page, null));
                final int visibleWidthHere = (int) (viewWidth / pageRectState.scale);
                final int visibleHeightHere = (int) (viewHeight / pageRectState.scale);
                final RectF rect = new RectF(focus.x - (visibleWidthHere / 2), focus.y - (visibleHeightHere / 2),
                                             focus.x + (visibleWidthHere / 2), focus.y + (visibleHeightHere / 2));
                AbstractScrollHandler.this.scrollToRect(AbstractScrollHandler.this.toDisplayRect(rect));
            }
        });
    }
}
