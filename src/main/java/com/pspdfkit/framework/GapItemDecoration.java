/*
 * Paints the gap that opens between rows while a swipe is in progress and the list's item animator
 * is moving neighbouring rows. It reads the action state that SwipeCallback records in
 * onChildDraw, and draws nothing while paint is null.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class GapItemDecoration extends RecyclerView.ItemDecoration {
  public Paint paint;
  private final SwipeCallback swipeCallback;

  public GapItemDecoration(SwipeCallback swipeCallback) {
    this.swipeCallback = swipeCallback;
  }

  @Override
  public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
    if (paint == null || swipeCallback.actionState != ItemTouchHelper.ACTION_STATE_SWIPE || !recyclerView.getItemAnimator().isRunning()) {
      return;
    }

    int width = recyclerView.getWidth();
    int top = 0;
    int bottom = 0;
    View topDraggedView = null;
    View bottomDraggedView = null;
    int childCount = recyclerView.getLayoutManager().getChildCount();

    // Rows shifted up keep overwriting topDraggedView, so it ends as the last such child, while
    // bottomDraggedView keeps the first row shifted down.
    for (int i = 0; i < childCount; i++) {
      View view = recyclerView.getLayoutManager().getChildAt(i);
      if (view.getTranslationY() < 0.0f) {
        topDraggedView = view;
      } else if (view.getTranslationY() > 0.0f && bottomDraggedView == null) {
        bottomDraggedView = view;
      }
    }

    // The gap runs from the moved bottom edge of the upper row to the moved top edge of the lower
    // row; a bottom of 300 moved by -50 and a top of 400 moved by 30 give 250 to 430.
    if (topDraggedView != null && bottomDraggedView != null) {
      top = topDraggedView.getBottom() + (int) topDraggedView.getTranslationY();
      bottom = bottomDraggedView.getTop() + (int) bottomDraggedView.getTranslationY();
    } else if (topDraggedView != null) {
      top = topDraggedView.getBottom() + (int) topDraggedView.getTranslationY();
      bottom = topDraggedView.getBottom();
    } else if (bottomDraggedView != null) {
      top = bottomDraggedView.getTop();
      bottom = bottomDraggedView.getTop() + (int) bottomDraggedView.getTranslationY();
    }

    // With no shifted row both bounds stay 0, so the rect has no height.
    canvas.drawRect(0, top, width, bottom, paint);
  }
}
