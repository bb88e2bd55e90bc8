package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.framework.views.page.PageLayout;
import com.pspdfkit.utils.Size;

/** Vertical page layout controller. Handles scrolling and zooming for vertical scroll direction. */
public final class VerticalPageLayout extends ZoomableLayout {
  /**
   * Unscaled top edge of each page, spacing included. getPageEnd applies the zoom.
   */
  private int[] pageOffsets;

  private final Matrix  viewMatrix = new Matrix();
  private final PointF zoomFocus = new PointF();
  private final PointF dragStart = new PointF();

  @SuppressWarnings("SuspiciousNameCombination")
  public VerticalPageLayout(DocumentView documentView, int width, int height,
      float minZoom, float maxZoom, int pageSpacing, boolean scaleDoc) {
    super(documentView, width, height, minZoom, maxZoom, pageSpacing, scaleDoc);

    // Sets contentWidth to the widest page width.
    for (Size pageSize : pageSizes) {
      if (pageSize.width > contentWidth) {
        contentWidth = pageSize.width;
      }
    }
    contentWidth = 1 * contentWidth;
    // Centers the widest page horizontally. The result is negative when that page is wider than
    // the view.
    scrollX = (width - (int) contentWidth) / 2;

    // Creates an offset array to match the index of pageSizes
    // i.e. offset for first page 0, offset for second page first page + page height + pageSpacing.
    int pageCount = document.getPageCount();
    // Index 0 is always written, so at least one page is needed. Heights 800 and 900 with spacing
    // 16 give offsets 0, 816 and 1732.
    pageOffsets = new int[pageCount];
    pageOffsets[0] = 0;
    for (int i = 1; i < pageCount; ++i) {
      pageOffsets[i] = pageOffsets[i - 1] + (int) pageSizes.get(i - 1).height + pageSpacing;
    }

    // Saves document fit size which doesn't change when page is zoomed out.
    int last = pageCount - 1;
    fitWidth  = contentWidth  * 1;
    // With a last page height of 850, the example above gives a content height of 2582.
    fitHeight = contentHeight = (pageOffsets[last] + pageSizes.get(last).height) * 1;
  }

  @Override
  public final void setPageHighlighted(int page, boolean smooth) {
    // This is the offset that centers the page vertically. The delta is its negation because
    // scrollY moves the content.
    int scrollTo = getPageEnd(page) + (getPageLeft(page) - documentView.getHeight()) / 2;
    scroller.forceFinished(true);
    scroller.startScroll(scrollX, scrollY, 0, -scrollTo, smooth ? 200 : 0);
    ViewUtils.postInvalidateCompat(documentView);
  }

  @Override
  public final int getMaxScroll() {
    // Free horizontal space when the content is narrower, else 0. A 1080 px view and 800 px
    // content give 280.
    return Math.max(0, viewWidth - (int) contentWidth);
  }

  @Override
  public final int getScrollRange() {
    // Half the free vertical space when the content fits, else 0.
    return (int) (contentHeight > viewHeight ? 0 : (viewHeight - contentHeight) / 2f);
  }

  @Override
  public final int getPageStart(int page) {
    float pageWidth = pageSizes.get(page).width * zoomLevel;
    // Narrower pages are centered within the widest content width.
    return (int) Math.max((contentWidth - pageWidth) / 2f, 0f) + scrollX;
  }

  @Override
  public final int getPageEnd(int page) {
    // Scale a corresponding offset for current page.
    int off = (int) (pageOffsets[page] - (page * spacing));
    // Page 1 at offset 816 with spacing 16 and zoom 1.5 starts at 800 * 1.5 + 16 = 1216, before
    // scrollY is added.
    return (int) (off * zoomLevel + (page * spacing)) + scrollY;
  }

  @Override
  public final int getMinScrollX() {
    return Math.min(0, viewWidth - (int) contentWidth);
  }

  @Override
  public final int getMinScrollY() {
    // Content 5000 high in a 1600 px view gives -3400. Content that fits gives the same value as
    // getScrollRange, so it cannot scroll vertically.
    return (int) (contentHeight > viewHeight ? viewHeight - contentHeight : (viewHeight - contentHeight) / 2f);
  }

  @Override
  public final boolean scrollBy(int deltaX, int deltaY) {
    scroller.forceFinished(true);
    // A diagonal drag loses its horizontal part when the content fits horizontally.
    if (deltaX != 0 && deltaY != 0 && viewWidth >= contentWidth) deltaX = 0;
    scroller.startScroll(scrollX, scrollY, -deltaX, -deltaY, 0);
    ViewUtils.postInvalidateCompat(documentView);
    return true;
  }

  @Override
  public final boolean flingBy(int velocityX, int velocityY) {
    // Flings are ignored while a pinch is running; prepareFling resets the flag.
    if (touchActive) return false;

    scroller.forceFinished(true);
    if (viewWidth > contentWidth) {
      // Content fits horizontally: diagonal flings only scroll vertically
      if (velocityX != 0 && velocityY != 0) velocityX = 0;
      // Velocity is halved and up to 200 px of vertical overshoot is allowed. The horizontal range
      // is pinned to scrollX.
      scroller.fling(scrollX, scrollY, -velocityX / 2, -velocityY / 2,
          scrollX, scrollX, getMinScrollY() - 200, getScrollRange() + 200);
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
      int left = (viewWidth - (int) (contentWidth / zoomLevel)) / 2;
      // contentWidth / zoomLevel is the width at the base level, so left and right bound it
      // centered in the view.
      int right = (viewWidth - (int) (contentWidth / zoomLevel)) / 2 + (int) (contentWidth / zoomLevel);
      int end = ZoomScroller.computeCenter(left, right, scrollX, scrollX + (int) contentWidth);

      tileRenderer.animateTo(end, y, zoomLevel, zoom);

    } else {
      // At the base zoom level, zoom in 2.5 times around the tapped point
      float targetZoom = zoomLevel * 2.5f;
      // The tapped x is clamped to [viewLeft, viewWidth - viewLeft]. At factor 2.5, viewLeft is
      // scrollX * 5 / 3, so scrollX 120 in a 1080 px view gives 200 to 880.
      int viewLeft = (int) (scrollX * (targetZoom / (targetZoom - 1)));
      int viewRight = viewWidth - viewLeft;
      if (viewLeft >= viewRight) {
        // No room to move the focus point, use the view center
        x = viewWidth / 2;
      } else {
        // Keep the focus point within the allowed range
        x = MathUtils.clamp(x, viewLeft, viewRight);
      }
      tileRenderer.animateTo(x, y, zoomLevel, targetZoom);
    }

    return true;
  }

  /** Calculates best fit page number from scroll Y coordinate. */
  @Override
  public final int getPageAt(int x, int y) {
    // If first page scrolls into view
    if (getPageEnd(0) >= 0) return 0;

    // If last page stays visible
    int count = pageOffsets.length;
    // The last page counts as current once its bottom edge is inside the view.
    if (getPageEnd(count - 1) + getPageLeft(count - 1) <= viewHeight) {
      return count - 1;
    }

    // Move point to the view center
    y = y + viewHeight / 2;

    // If center point goes beyond scroll limits to top
    if (y < getPageEnd(0)) {
      return 0;
    }

    // Check if current page offset matches Y coordinate
    for (int i = 0; i < count - 1; ++i) {
      // y is in view coordinates here. canZoomTo passes focusY minus half the view height, so y
      // equals the raw focus y.
      if (getPageEnd(i) <= y && y < getPageEnd(i + 1)) {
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
    // At a zoom limit nothing is laid out, but the gesture still counts as handled.
    if (newZoom == zoomLevel) return true;  // Zoom level is unchanged

    // Calculate new scaled document size
    scale = newZoom / zoomLevel;
    zoomLevel = newZoom;
    // Spacing is not scaled, as in getPageEnd. Three pages with spacing 16 and height 2582 at
    // scale 2 give 32 + 2550 * 2 = 5132.
    contentHeight = (documentView.getPageCount() - 1) * spacing
                  + (contentHeight - (documentView.getPageCount() - 1) * spacing) * scale;
    contentWidth *= scale;

    // Calculate new scroll position
    zoomFocus.set(focusX, focusY);
    // The focus drift from the page point stored in canZoomTo, both mapped with focusPage's
    // matrix, gives the scroll delta.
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
      // Tiles stay off while pinching until setZoom turns them back on.
      layout.setTilesEnabled(false);
      ViewUtils.postInvalidateCompat(documentView);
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
    // Half the view height is subtracted because getPageAt adds it back.
    focusPage = getPageAt(0, -viewHeight / 2 + (int) focusY);

    // Remember the gesture start point in page coordinates
    dragStart.set(focusX, focusY);
    documentView.getPageMatrix(focusPage, viewMatrix);
    MatrixUtils.inverseMapPoint(dragStart, viewMatrix);
    return true;
  }

  @Override
  public final void setVisibleOnly(boolean smooth) {
    // Recentering only applies when the content fits horizontally.
    if (contentWidth > viewWidth) return;

    int deltaX = (viewWidth - (int) contentWidth) / 2 - scrollX;
    if (deltaX != 0) {
      scroller.forceFinished(true);
      scroller.startScroll(scrollX, scrollY, deltaX, 0, smooth ? 200 : 0);
      ViewUtils.postInvalidateCompat(documentView);
    }
  }

  @Override
  public final RectF toDisplayRect(RectF rect) {
    rect = new RectF(rect);

    int width = getScaledPageWidth(getCurrentPage());
    float scrollToY;
    // A rect below the content's bottom is moved up to end there. Otherwise a negative top is
    // moved to 0.
    if (contentHeight < rect.bottom) {
      scrollToY = contentHeight - rect.bottom;
    } else {
      scrollToY = -Math.min(rect.top, 0);
    }

    float scrollToX;
    // width is the current page's scaled width. A narrower page is centered in the rect; otherwise
    // the rect is shifted to lie within it.
    if (width < rect.width()) {
      // Center the page within the wider rect
      scrollToX = -(rect.left + (int) (rect.width() - width) / 2);
    } else {
      scrollToX = -Math.min(rect.left, Math.max(rect.right - width, 0));
    }

    rect.top    += scrollToY;
    rect.bottom += scrollToY;
    rect.left   += scrollToX;
    rect.right  += scrollToX;
    return rect;
  }
}
