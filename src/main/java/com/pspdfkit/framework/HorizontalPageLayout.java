package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.framework.views.page.PageLayout;
import com.pspdfkit.utils.Size;

/** Horizontal page layout controller. Handles scrolling and zooming for horizontal scroll direction. */
public final class HorizontalPageLayout extends ZoomableLayout {
  /**
   * Unscaled left edge of each page, spacing included. getPageStart applies the zoom.
   */
  private int[] pageOffsets;

  private final Matrix  viewMatrix = new Matrix();
  private final PointF zoomFocus = new PointF();
  private final PointF dragStart = new PointF();

  @SuppressWarnings("SuspiciousNameCombination")
  public HorizontalPageLayout(DocumentView documentView, int width, int height,
      float minZoom, float maxZoom, int pageSpacing, boolean scaleDoc) {
    super(documentView, width, height, minZoom, maxZoom, pageSpacing, scaleDoc);

    // Sets contentHeight to the highest page height.
    for (Size pageSize : pageSizes) {
      if (pageSize.height > contentHeight) {
        contentHeight = 1 * pageSize.height;
      }
    }
    contentWidth = 1 * contentWidth;
    // Centers the tallest page vertically. The result is negative when that page is taller than
    // the view.
    scrollY = (height - (int) contentHeight) / 2;

    // Creates an offset array to match the index of pageSizes
    // i.e. offset for first page 0, offset for second page first page + page width + pageSpacing.
    int pageCount = document.getPageCount();
    // Index 0 is always written, so the document needs at least one page. Widths 600 and 500 with
    // spacing 20 give offsets 0, 620 and 1140.
    pageOffsets = new int[pageCount];
    pageOffsets[0] = 0;
    for (int i = 1; i < pageCount; ++i) {
      pageOffsets[i] = (int) (pageOffsets[i - 1] + pageSizes.get(i - 1).width + pageSpacing);
    }

    // Saves document fit size which doesn't change when page is zoomed out.
    int last = pageCount - 1;
    // Last offset plus last page width. With a last width of 700, the example above gives 1840.
    fitWidth  = contentWidth  = (pageOffsets[last] + pageSizes.get(last).width) * 1;
    fitHeight = contentHeight;
  }

  @Override
  public final void setPageHighlighted(int page, boolean smooth) {
    // This is the offset that centers the page in the view. The delta is its negation because
    // scrollX moves the content.
    int scrollTo = getPageStart(page) + (getScaledPageWidth(page) - documentView.getWidth()) / 2;
    scroller.forceFinished(true);
    scroller.startScroll(scrollX, scrollY, -scrollTo, 0, smooth ? 200 : 0);
    ViewUtils.postInvalidateCompat(documentView);
  }

  @Override
  public final int getMaxScroll() {
    // Zero when the content is wider than the view, otherwise half the free space. A 1000 px view
    // and 600 px content give 200.
    return (int) (contentWidth > viewWidth ? 0 : (viewWidth - contentWidth) / 2f);
  }

  @Override
  public final int getScrollRange() {
    return Math.max(0, viewHeight - (int) contentHeight);
  }

  @Override
  public final int getPageStart(int page) {
    // Scale a corresponding offset for current page.
    int off = (int) (pageOffsets[page] - (page * spacing));
    // Spacing stays unscaled while page widths scale. Page 1 at offset 620 with spacing 20 and
    // zoom 2 starts at 600 * 2 + 20 = 1220.
    return (int) (off * zoomLevel + (page * spacing)) + scrollX;
  }

  @Override
  public final int getPageEnd(int page) {
    float pageHeight = pageSizes.get(page).height * zoomLevel;
    // Pages shorter than the content are centered vertically within it.
    return (int) Math.max((contentHeight - pageHeight) / 2f, 0f) + scrollY;
  }

  @Override
  public final int getMinScrollX() {
    // Content 3000 wide in a 1000 px view gives -2000. Content that fits gives the same value as
    // getMaxScroll, so it cannot move sideways.
    return (int) (contentWidth > viewWidth ? viewWidth - contentWidth : (viewWidth - contentWidth) / 2f);
  }

  @Override
  public final int getMinScrollY() {
    return Math.min(0, viewHeight - (int) contentHeight);
  }

  @Override
  public final boolean scrollBy(int deltaX, int deltaY) {
    scroller.forceFinished(true);
    // A diagonal drag loses its vertical part when the content fits vertically.
    if (deltaX != 0 && deltaY != 0 && viewHeight >= contentHeight) deltaY = 0;
    scroller.startScroll(scrollX, scrollY, -deltaX, -deltaY, 0);
    ViewUtils.postInvalidateCompat(documentView);
    return true;
  }

  @Override
  public final boolean flingBy(int velocityX, int velocityY) {
    // No fling runs while a pinch is in progress; prepareFling clears the flag.
    if (touchActive) return false;

    scroller.forceFinished(true);
    if (viewHeight > contentHeight) {
      // Content fits vertically: diagonal flings only scroll horizontally
      if (velocityX != 0 && velocityY != 0) velocityY = 0;
      // Velocity is halved and up to 200 px of horizontal overshoot is allowed. The vertical range
      // is pinned to the current scrollY.
      scroller.fling(scrollX, scrollY, -velocityX / 2, -velocityY / 2,
          getMinScrollX() - 200, getMaxScroll() + 200, scrollY, scrollY);
    } else {
      // Scrolling in X and Y directions, limit content to view bounds
      scroller.fling(scrollX, scrollY, -velocityX / 2, -velocityY / 2,
          getMinScrollX() - 200, getMaxScroll() + 200, getMinScrollY() - 200, getScrollRange() + 200);
    }

    ViewUtils.postInvalidateCompat(documentView);
    return true;
  }

  @Override
  public final boolean isPageInView(int x, int y) {
    // Taps on page content are handled by the base class
    if (super.isPageInView(x, y)) return true;

    if (zoomLevel != zoom) {
      // Zoom back to the base level
      int top = (viewHeight - (int) (contentHeight / zoomLevel)) / 2;
      // contentHeight / zoomLevel is the height at the base level, so top and bottom bound that
      // content centered in the view.
      int bottom = (viewHeight - (int) (contentHeight / zoomLevel)) / 2 + (int) (contentHeight / zoomLevel);
      int end = ZoomScroller.computeCenter(top, bottom, scrollY, scrollY + (int) contentHeight);

      tileRenderer.animateTo(x, end, zoomLevel, zoom);

    } else {
      // At the base zoom level, zoom in 2.5 times around the tapped point
      float targetZoom = zoomLevel * 2.5f;
      // The tapped y is clamped to [viewTop, viewHeight - viewTop]. scrollY 300 in a 1600 px view
      // gives 500 to 1100, and a negative scrollY widens the range beyond the view.
      int viewTop = (int) (scrollY * (targetZoom / (targetZoom - 1)));
      int viewBottom = viewHeight - viewTop;
      if (viewTop >= viewBottom) {
        // No room to move the focus point, use the view center
        y = viewHeight / 2;
      } else {
        // Keep the focus point within the allowed range
        y = MathUtils.clamp(y, viewTop, viewBottom);
      }
      tileRenderer.animateTo(x, y, zoomLevel, targetZoom);
    }

    return true;
  }

  /** Calculates best fit page number from scroll X coordinate. */
  @Override
  public final int getPageAt(int x, int y) {
    // If first page scrolls into view
    if (getPageStart(0) >= 0) return 0;

    // If last page stays visible
    int count = pageOffsets.length;
    // Once the last page's right edge is inside the view, the last page is reported.
    if (getPageStart(count - 1) + getScaledPageWidth(count - 1) <= viewWidth) {
      return count - 1;
    }

    // Move point to the view center
    x = x + viewWidth / 2;

    // If center point goes beyond scroll limits to left side
    if (x < getPageStart(0)) {
      return 0;
    }

    // Check if current page offset matches X coordinate
    for (int i = 0; i < count - 1; ++i) {
      // x is in view coordinates here. canZoomTo passes focusX minus half the view width, so x
      // equals the raw focus x.
      if (getPageStart(i) <= x && x < getPageStart(i + 1)) {
        return i;
      }
    }

    // Assume last page
    return count - 1;
  }

  @Override
  public final boolean zoomAt(float scale, float focusX, float focusY) {
    zoomAnimating = true;
    float newZoom = MathUtils.clamp(scale * zoomLevel, minZoom, maxZoom);
    // At a zoom limit nothing is laid out, yet the gesture is still reported as handled.
    if (newZoom == zoomLevel) return true;  // Zoom level is unchanged

    // Calculate new scaled document size
    scale = newZoom / zoomLevel;
    zoomLevel = newZoom;
    // Spacing is kept out of the scaling, matching getPageStart. Three pages with spacing 20 and
    // width 1840 at scale 2 give 40 + 1800 * 2 = 3640.
    contentWidth = (documentView.getPageCount() - 1) * spacing
            + (contentWidth - (documentView.getPageCount() - 1) * spacing) * scale;
    contentHeight *= scale;

    // Calculate new scroll position
    zoomFocus.set(focusX, focusY);
    // The focus is mapped with the matrix of focusPage, chosen in canZoomTo. Its drift from the
    // page point stored there drives the scroll.
    documentView.getPageMatrix(focusPage, viewMatrix);
    // Map the focus point into page coordinates
    MatrixUtils.inverseMapPoint(zoomFocus, viewMatrix);

    // Calculate new scroll position using new zoom level and fixed point within page
    int deltaX = (int) MatrixUtils.scaleWithMatrix(zoomFocus.x - dragStart.x, viewMatrix);
    int deltaY = (int) -MatrixUtils.scaleWithMatrix(zoomFocus.y - dragStart.y, viewMatrix);
    scroller.forceFinished(true);
    scroller.startScroll(scrollX, scrollY, deltaX, deltaY, 0);

    // Layout page views in new positions
    int count = documentView.getChildCount();
    for (int i = 0; i < count; ++i) {
      PageLayout layout = documentView.getChildLayout(i);
      layoutPage(layout, View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
      setPageLayout(layout);
      // Tiles stay off during the pinch until setZoom turns them back on.
      layout.setTilesEnabled(false);
      ViewUtils.postInvalidateCompat(layout);
    }

    return true;
  }

  @Override
  public final boolean canZoomTo(float scale, float focusX, float focusY) {
    touchActive = true;
    zoomAnimating = true;

    // Save focus point
    touchX = focusX;
    touchY = focusY;
    // Subtracts half the view width because getPageAt adds it back.
    focusPage = getPageAt(-viewWidth / 2 + (int) focusX, 0);

    // Remember the gesture start point in page coordinates
    dragStart.set(focusX, focusY);
    documentView.getPageMatrix(focusPage, viewMatrix);
    MatrixUtils.inverseMapPoint(dragStart, viewMatrix);
    return true;
  }

  @Override
  public final void setVisibleOnly(boolean smooth) {
    // Recentering only applies when the content fits vertically.
    if (contentHeight > viewHeight) return;

    int deltaY = (viewHeight - (int) contentHeight) / 2 - scrollY;
    if (deltaY != 0) {
      scroller.forceFinished(true);
      scroller.startScroll(scrollX, scrollY, 0, deltaY, smooth ? 200 : 0);
      ViewUtils.postInvalidateCompat(documentView);
    }
  }

  @Override
  public final RectF toDisplayRect(RectF rect) {
    rect = new RectF(rect);

    // getPageLeft returns the scaled height of the current page.
    float ch = getPageLeft(getCurrentPage());
    float scrollToY;
    if (ch < rect.height()) {
      // Center the page within the taller rect
      scrollToY = -(rect.top + (int) (rect.height() - ch) / 2);
    } else {
      // Calculate visible portion of rect and move rect to fit
      scrollToY = -Math.min(rect.top, Math.max(rect.bottom - ch, 0f));
    }

    float scrollToX;
    // A rect past the content's right edge is shifted left to end there. Otherwise a negative left
    // is moved to 0.
    if (contentWidth < rect.right) {
      scrollToX = contentWidth - rect.right;
    } else {
      scrollToX = -Math.min(rect.left, 0f);
    }

    rect.top    += scrollToY;
    rect.bottom += scrollToY;
    rect.left   += scrollToX;
    rect.right  += scrollToX;
    return rect;
  }
}
