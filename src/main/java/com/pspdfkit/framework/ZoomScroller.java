/*
 * Animates the document zoom toward a target scale around a fixed pivot, frame by frame. animateTo
 * and animateToRect set the start and target scales, the pivot and the duration, then post step to
 * the view every 8 ms until progress reaches 1, when step applies the exact target and stops. Each
 * frame passes zoomAt the ratio of the new scale to the last applied one, so the steps multiply
 * out to the full change.
 */
package com.pspdfkit.framework;

import android.graphics.RectF;
import android.view.animation.AnimationUtils;

import androidx.core.view.ViewCompat;

import com.pspdfkit.framework.views.document.DocumentView;

public final class ZoomScroller {

  private boolean running = false;
  private long startTime;
  private long lastFrameTime;
  private long duration;
  private float startScale;
  private float targetScale;
  private float currentScale;
  private float pivotX;
  private float pivotY;
  private Runnable frameCallback;
  private DocumentView view;
  private DocumentLayout zoomController;

  public ZoomScroller(DocumentView view, DocumentLayout zoomController) {
    this.view = view;
    this.zoomController = zoomController;
  }

  final void step() {
    if (!running) {
      return;
    }
    // Progress is linear and uses the time recorded on the previous frame: start 1, target 3 and
    // 50 of 200 ms elapsed give 0.25 and zoom 1.5, and from a current 1.25 the factor passed is
    // 1.2.
    float progress = duration <= 0 ? 1f : (float)(lastFrameTime - startTime) / duration;
    if (progress < 1f) {
      float zoom = startScale + progress * (targetScale - startScale);
      zoomController.zoomAt(zoom / currentScale, pivotX, pivotY);
      currentScale = zoom;
      lastFrameTime = AnimationUtils.currentAnimationTimeMillis();
      ViewCompat.postOnAnimationDelayed(view, frameCallback, 8L);
    } else {
      zoomController.zoomAt(targetScale / currentScale, pivotX, pivotY);
      zoomController.setZoom(targetScale);
      running = false;
    }
  }

  public final boolean isFinished() {
    return !running;
  }

  /**
   * Returns the point at the same relative position in both ranges, truncated by integer division:
   * 10..110 and 0..200 give 20, a tenth into each. When the ranges are the same length, d is 0 and
   * the first range's midpoint is returned.
   */
  public static int computeCenter(int c1, int s1, int c2, int s2) {
    int d = (s1 + c2 - c1 - s2);
    if (d != 0) {
      return (s1 * c2 - c1 * s2) / d;
    } else {
      return (c1 + s1) / 2;
    }
  }

  public final void animateTo(float scale, float x, float y, float zoom) {
    running = false;
    // The first argument becomes the horizontal pivot, the second the vertical pivot, the third
    // the starting and current scale and the fourth the target.
    pivotX = scale;
    pivotY = x;
    currentScale = y;
    startScale = y;
    targetScale = zoom;
    duration = 200;
    zoomController.canZoomTo(y, scale, x);
    startTime = lastFrameTime = AnimationUtils.currentAnimationTimeMillis();
    running = true;
    if (duration <= 0) {
      step();
    } else {
      frameCallback = new Runnable() {
        @Override
        public final void run() { step(); }
      };
      ViewCompat.postOnAnimationDelayed(view, frameCallback, 8L);
    }
  }

  public final void animateToRect(RectF viewport, RectF pageSpace, float from, long duration) {
    running = false;
    // Fits pageSpace into the viewport within the layout's zoom limits, then turns nextZoom into a
    // factor relative to from: a 1000x800 viewport, a 500x200 rect and from 2 give 4, then 2.
    float nextZoom = from * Math.min(viewport.width() / pageSpace.width(), viewport.height() / pageSpace.height());
    nextZoom = this.targetScale = MathUtils.clamp(nextZoom, zoomController.minZoom, zoomController.maxZoom);
    nextZoom /= from;
    // Grows the caller's RectF in place to the viewport's shape at that factor; in the example the
    // height grows by 200, 100 on each side.
    float widthDiff = (viewport.width() / nextZoom) - pageSpace.width();
    float heightDiff = (viewport.height() / nextZoom) - pageSpace.height();
    pageSpace.left -= widthDiff / 2f;
    pageSpace.right += widthDiff / 2f;
    pageSpace.top -= heightDiff / 2f;
    pageSpace.bottom += heightDiff / 2f;
    pivotX = computeCenter((int)pageSpace.left, (int)pageSpace.right, (int)viewport.left,
        (int)viewport.right);
    pivotY = computeCenter((int)pageSpace.top, (int)pageSpace.bottom, (int)viewport.top,
        (int)viewport.bottom);
    currentScale = from;
    startScale = from;
    this.duration = duration;
    // When the scale would not change, it scrolls to the centre of the grown rect over the same
    // duration instead of animating.
    if (Math.abs(from - this.targetScale) < 0.0001f) {
      float x = (pageSpace.left + pageSpace.right) / 2f;
      float y = (pageSpace.top + pageSpace.bottom) / 2f;
      zoomController.scrollToPage((int) x, (int) y, (int) duration);
      running = false;
      return;
    }
    zoomController.canZoomTo(from, pivotX, pivotY);
    startTime = AnimationUtils.currentAnimationTimeMillis();
    lastFrameTime = startTime;
    running = true;
    if (this.duration <= 0) {
      step();
    } else {
      frameCallback = new Runnable() {
        @Override
        public final void run() {
          step();
        }
      };
      ViewCompat.postOnAnimationDelayed(view, frameCallback, 8L);
    }
  }

}
