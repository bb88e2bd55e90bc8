/*
 * Keeps one zoom level shared by all pages and a scroll offset, and turns them into positions for
 * the page views. Scroll requests start an Android Scroller, while zoom targets are handed to a
 * ZoomScroller as rectangles. Each call to isAtStart advances the Scroller, clamps the offset to
 * the subclass bounds when allowed, updates the current page and lays out every child page view
 * again. Subclasses supply page positions and scroll limits per axis through getPageStart,
 * getPageEnd, getMinScrollX/Y, getMaxScroll and getScrollRange.
 */
package com.pspdfkit.framework;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;

import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.framework.views.page.PageLayout;
import com.pspdfkit.utils.Size;

/**
 * Base class for the horizontal and vertical page layout controllers.
 * Holds zoom level for all pages, and maintains scrolling and zooming.
 */
public abstract class ZoomableLayout extends FitPageSizer {
  /**
   * Scale shared by every page; getPageZoom returns it whatever the page, and scaled page sizes
   * are the page size times this.
   */
  protected float zoomLevel  = 1;
  protected int   currentPage = 0;
  protected int   focusPage   = 0;

  /**
   * Set by zoom gestures and by zooming below the base level. While set, isAtStart may leave the
   * offset outside the scroll bounds, and isLastPage reports it.
   */
  protected boolean zoomAnimating = false;
  /**
   * Set by prepareFling and cleared by setSmoothScroll(true); isScrollable returns it.
   */
  protected boolean scrollStopped = false;

  /**
   * Focus of the last zoom gesture, reused by the delayed zoom-back in setZoom.
   */
  protected float   touchX;
  protected float   touchY;
  protected boolean touchActive;

  /**
   * Document size in pixels at the current zoom; the subclasses derive their scroll bounds from
   * it.
   */
  protected float   contentWidth;
  protected float   contentHeight;
  // Content size at the base zoom level, restored when the zoom snaps back to it.
  protected float   fitWidth;
  protected float   fitHeight;
  /**
   * Kept with the opposite sign to the view scroll, as getScrollX/getScrollY show; page positions
   * add it directly.
   */
  protected int     scrollX;
  protected int     scrollY;
  protected Scroller scroller;
  protected ZoomScroller tileRenderer;

  public ZoomableLayout(DocumentView documentView, int width, int height,
      float minZoom, float maxZoom, int pageSpacing, boolean scaleDoc) {
    super(documentView, width, height, minZoom, maxZoom, pageSpacing, scaleDoc);
    tileRenderer = new ZoomScroller(documentView, this);
    // A linear interpolator keeps scroll animations at constant speed.
    scroller = new Scroller(documentView.getContext(), new LinearInterpolator());
    zoomLevel = 1;
    if (currentPage == -1) currentPage = 0;
  }

  @Override
  public final void setCurrentPage(int page) {
    // Animates only for jumps of at most two pages, e.g. 3 to 5 is smooth while 3 to 6 moves at
    // once.
    setPageHighlighted(page, Math.abs(page - currentPage) <= 2);
  }

  @Override
  public final boolean prepareFling() {
    // Ends the touch and stops any running scroll, so isAtStart clamps again once zoom is at or
    // above the base.
    touchActive = false;
    scrollStopped = true;
    scroller.forceFinished(true);
    return true;
  }

  @Override
  public final boolean isScrollable() {
    return scrollStopped;
  }

  @Override
  public final boolean isAtStart() {
    documentView.refreshPages();

    // Once the scroller has finished this returns false without moving anything; while it still
    // runs it returns true so the caller keeps polling.
    boolean done = !scroller.computeScrollOffset();
    if (done) return false;

    // Clamps when no zoom animation runs, or when zoom is at or above the base after a fling;
    // otherwise the offset may overshoot.
    if (!zoomAnimating || (zoomLevel >= zoom && scrollStopped)) {
      // Scroll page into visible range
      scrollX = MathUtils.clamp(scroller.getCurrX(), getMinScrollX(), getMaxScroll());
      scrollY = MathUtils.clamp(scroller.getCurrY(), getMinScrollY(), getScrollRange());
    } else {
      // Continue scrolling beyond bounds
      scrollX = scroller.getCurrX();
      scrollY = scroller.getCurrY();
    }

    // Report the new current page once it changes
    int page = getPageAt(0, 0);
    // Page changes are reported only at or above the base zoom, so zooming out keeps the current
    // page.
    if (page != currentPage && zoomLevel >= zoom) {
      documentView.setCurrentPage(page);
      // Read again after the callback instead of reusing page.
      currentPage = getPageAt(0, 0);
    }

    // Lay out all page views at their new positions
    int count = documentView.getChildCount();
    for (int i = 0; i < count; ++i) {
      PageLayout layout = documentView.getChildLayout(i);
      setPageLayout(layout);
    }

    return true;
  }

  @Override
  public final void invalidateLayout() {
    setVisibleOnly(true);
  }

  @Override
  public final Size getPageSize(int page) {
    return pageSizes.get(page);
  }

  @Override
  public final float getPageZoom(int page) {
    return zoomLevel;
  }

  /**
   * Truncated scaled width, e.g. 612 wide at zoom 1.5 gives 918.
   */
  public final int getScaledPageWidth(int page) {
    return (int) (pageSizes.get(page).width * zoomLevel);
  }

  @Override
  public final int getScrollableWidth() {
    // View width plus how far content can scroll; a minimum of -300 with a 1000 wide view gives
    // 1300.
    return -getMinScrollX() + viewWidth;
  }

  @Override
  public final int getScrollableHeight() {
    return -getMinScrollY() + viewHeight;
  }

  @Override
  public final int getScrollX() {
    return -scrollX;
  }

  @Override
  public final int getScrollY() {
    return -scrollY;
  }

  @Override
  public final int getPageOffset(int page) {
    return 0;
  }

  @Override
  public final int getPageSpacing(int page) {
    return 0;
  }

  @Override
  public final void layoutPage(PageLayout layout, int widthMode, int heightMode) {
    int page = layout.getState().page;
    int width  = getScaledPageWidth(page);
    // getPageLeft yields the scaled page height.
    int height = getPageLeft(page);
    int ws = View.MeasureSpec.makeMeasureSpec(width,  widthMode);
    int hs = View.MeasureSpec.makeMeasureSpec(height, heightMode);
    layout.measure(ws, hs);
  }

  @Override
  protected final void renderPageTile(RectF pageRect, int page, long duration) {
    // A rect of zero width gives no target to animate to.
    if (pageRect.width() == 0) return;

    // Translate target rect to screen coordinates
    int viewLeft = getPageStart(page);
    int viewTop  = getPageEnd(page);
    RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);

    pageRect.left   += viewLeft;
    pageRect.right  += viewLeft;
    pageRect.top    += viewTop;
    pageRect.bottom += viewTop;

    // Bounds are the union of the page and the view, so the target may cover either but never goes
    // beyond both.
    int l = Math.min(getPageStart(page), 0);
    int t = Math.min(getPageEnd(page), 0);
    int r = Math.max(getPageStart(page) + getScaledPageWidth(page), viewWidth);
    int b = Math.max(getPageEnd(page) + getPageLeft(page), viewHeight);
    RectUtils.clampInto(pageRect, new RectF(l, t, r, b));

    tileRenderer.animateToRect(viewRect, pageRect, zoomLevel, duration);
  }

  @Override
  public final boolean isLastPage() {
    return zoomAnimating;
  }

  @Override
  public final RectF getViewRect() {
    RectF rect = new RectF();
    rect.left   = documentView.getScrollX() - scrollX;
    rect.top    = documentView.getScrollY() - scrollY;
    rect.right  = rect.left + viewWidth;
    rect.bottom = rect.top  + viewHeight;
    return rect;
  }

  /** At the base zoom level, zooms to the page content under the given point. */
  @Override
  public boolean isPageInView(int x, int y) {
    // Shifted by half the view because the subclass getPageAt adds half the view size back to find
    // the page under the point.
    int originX = x - viewWidth / 2;
    int originY = y - viewHeight / 2;
    PageLayout layout = documentView.getPageLayout(getPageAt(originX, originY));
    if (layout != null) {
      int page = layout.getState().page;
      if (zoomLevel == zoom) {
        // Converts the tap into page-local coordinates for getRectAt.
        x = x + documentView.getScrollX() - getPageStart(page);
        y = y + documentView.getScrollY() - getPageEnd(page);
        RectF rect = layout.getRectAt(x, y);
        if (rect != null) {
          scrollToRectZoom(rect, page);
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public final void setPageLayout(PageLayout layout) {
    int page = layout.getState().page;
    int left = getPageStart(page);
    int top  = getPageEnd(page);
    layout.layout(left, top, left + getScaledPageWidth(page), top + getPageLeft(page));
  }

  @Override
  public final int getPageLeft(int page) {
    // Scaled page height, truncated like the width.
    return (int) (pageSizes.get(page).height * zoomLevel);
  }

  @Override
  public final int getCurrentPage() {
    return currentPage;
  }

  @Override
  public final void setSmoothScroll(boolean smooth) {
    if (smooth) {
      zoomAnimating = false;
      scrollStopped = false;
    }
  }

  @Override
  public final void setZoom(float level) {
    // Snap to the base zoom level when close to it
    if (Math.abs(zoomLevel - zoom) < .1) {
      zoomLevel = zoom;
      contentWidth  = fitWidth;
      contentHeight = fitHeight;
    }

    // Layout page views in new positions
    int count = documentView.getChildCount();
    for (int i = 0; i < count; ++i) {
      PageLayout layout = documentView.getChildLayout(i);
      layoutPage(layout, View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
      setPageLayout(layout);
      // Tiles were turned off during zoomAt and come back once the zoom settles.
      layout.setTilesEnabled(true);
      ViewUtils.postInvalidateCompat(layout);
    }

    // Below the base zoom, the last touch point is replayed through isPageInView after 50 ms,
    // which zooms back to the base.
    if (zoomLevel < zoom) {
      documentView.postDelayed(new Runnable() {
        public void run() {
          isPageInView((int) touchX, (int) touchY);
        }
      }, 50);
      zoomAnimating = true;
    } else if (!scrollStopped) {
      zoomAnimating = false;
    }
  }

  @Override
  public final void scrollToPage(int x, int y, int duration) {
    // Moves so that (x, y) lands at the view center, e.g. a 1000 wide view with x = 700 gives a
    // delta of -200.
    scroller.startScroll(scrollX, scrollY, viewWidth / 2 - x, viewHeight / 2 - y, duration);
    ViewCompat.postInvalidateOnAnimation(documentView);
  }

  @Override
  public final void animateToPage(int x, int y, final int page, float zoom, long duration) {
    // The given zoom is relative and becomes absolute here.
    zoom *= zoomLevel;
    scrollToPageAnimated(x, y, page, zoom, duration);
  }

  @Override
  protected final void animateToPageDuration(
      final int x, final int y,
      final int page,
      final float zoom,
      final long duration,
      long delay) {
    // A different page is shown first and the delay is kept for that jump; on the same page the
    // target is applied without delay.
    if (page != currentPage) {
      setPageHighlighted(page, false);
    } else {
      delay = 0;
    }
    documentView.postDelayed(new Runnable() {
      public void run() {
        // Map the point into view coordinates and build the target rect around it
        PointF center = new PointF(x, y);
        MatrixUtils.mapPoint(center, getPageMatrix(page, null));
        // The target rect is the view size divided by the relative zoom, e.g. a 1000 wide view at
        // twice the current zoom gives a 500 wide rect around the point.
        float s = zoom / zoomLevel;
        int pageWidth  = (int) (viewWidth / s);
        int pageHeight = (int) (viewHeight / s);
        float left = center.x - pageWidth / 2;
        float top = center.y - pageHeight / 2;
        float right = center.x + pageWidth / 2;
        float bottom = center.y + pageHeight / 2;
        RectF pageRect = new RectF(left, top, right, bottom);
        renderPageTile(pageRect, page, duration);
      }
    }, delay);
  }

  @Override
  public final void animateToRect(final RectF rect,
                                  final int page,
                                  final long duration) {
    int delay = 0;
    // After switching pages, waits 500 ms before mapping the rect with the new page matrix.
    if (page != currentPage) {
      setPageHighlighted(page, false);
      delay = 500;
    }
    documentView.postDelayed(new Runnable() {
      public void run() {
        RectF pageRect = new RectF();
        MatrixUtils.mapRectInto(rect, pageRect, getPageMatrix(page, null));
        renderPageTile(pageRect, page, duration);
      }
    }, delay);
  }

  /** Scrolls view to rect. */
  @Override
  public final void scrollToRect(RectF rect) {
    if (rect.width() == 0) return;

    // Translate target rect to screen coordinates
    int viewLeft = scrollX;
    int viewTop  = scrollY;
    RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
    // Shifts the rect by the current offset and animates with duration 0.
    rect.left   += viewLeft;
    rect.right  += viewLeft;
    rect.top    += viewTop;
    rect.bottom += viewTop;

    tileRenderer.animateToRect(viewRect, rect, zoomLevel, 0);
  }

  @Override
  public final void scrollToRectZoom(RectF rect, int page) {
    // Chosen so the rect fills the view width, e.g. zoom 1, view 1000 and rect 250 give zoom 4.
    float newZoom = zoomLevel * viewWidth / rect.width();
    // Page start minus the view scroll turns the page-local rect into view coordinates.
    int left = getPageStart(page) - documentView.getScrollX();
    int start = ZoomScroller.computeCenter(
      (int) rect.left + left, (int) rect.right + left, 0, viewWidth
    );
    int top = getPageEnd(page) - documentView.getScrollY();
    int end = ZoomScroller.computeCenter(
      (int) rect.top + top, (int) rect.bottom + top, 0, viewHeight
    );
    tileRenderer.animateTo(start, end, zoomLevel, newZoom);
  }

  @Override
  public final void restoreState(DocumentLayout.PageRectState state) {
    PointF center = RectUtils.centerOf(state.rect);
    MatrixUtils.mapPoint(center, getPageMatrix(state.page, null));
    // Rebuilds a view-sized rect divided by the saved zoom around the saved center, then fits it
    // with toDisplayRect.
    int ww = (int) (viewWidth / state.zoom), hh = (int) (viewHeight / state.zoom);
    RectF frect = new RectF(center.x - ww / 2, center.y - hh / 2,
                            center.x + ww / 2, center.y + hh / 2);
    scrollToRect(toDisplayRect(frect));
  }

  /** Returns minimum x scroll value allowed. */
  protected abstract int getMinScrollX();

  /** Returns minimum y scroll value allowed. */
  protected abstract int getMinScrollY();
}
