/*
 * Configures ItemTouchHelper for a list whose rows can be dragged up or down and swiped left, with
 * both gated by swipeEnabled. It records the latest action state for GapItemDecoration, paints a
 * background and an icon under bookmark rows moved to the left, and reports moves and swipes to
 * its listener as adapter positions.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class SwipeCallback extends ItemTouchHelper.Callback {

  public Drawable icon;
  public Paint background;
  public boolean swipeEnabled = false;
  /**
   * Package-private so GapItemDecoration can read it; updated on every onChildDraw call.
   */
  int actionState = ItemTouchHelper.ACTION_STATE_IDLE;
  private final SwipeListener listener;

  public SwipeCallback(SwipeListener listener) {
    this.listener = listener;
  }

  @Override
  public final boolean isLongPressDragEnabled() { return swipeEnabled; }

  @Override
  public final boolean isItemViewSwipeEnabled() { return swipeEnabled; }

  @Override public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    if (swipeEnabled) {
      // The drag flags are UP and DOWN and the swipe flag is LEFT; with swipeEnabled false both
      // are 0, so rows neither drag nor swipe.
      return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT);
    } else {
      return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
    }
  }

  @Override
  public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    this.actionState = actionState;

    // A negative dX means the row has moved left; other holders and rightward movement get only
    // the default drawing.
    if (dX < 0 && (viewHolder instanceof BookmarkListAdapter.BookmarkViewHolder)) {
      BookmarkListAdapter.BookmarkViewHolder holder = (BookmarkListAdapter.BookmarkViewHolder) viewHolder;
      if (background != null) {
        canvas.drawRect(holder.itemView.getLeft(),
            holder.itemView.getTop(),
            holder.itemView.getRight(),
            holder.itemView.getBottom(),
            background);
      }

      if (icon != null) {
        // The icon is right-aligned with 8 dp padding and centred on the row: a top of 100, a
        // height of 60 and a 24 px icon give vertical bounds from 118 to 142.
        int itemHeight = holder.itemView.getTop() + holder.itemView.getHeight() / 2;
        int padding = ViewUtils.dpToPx(recyclerView.getContext(), 8);

        icon.setBounds(holder.itemView.getRight() - icon.getIntrinsicWidth() - padding,
            itemHeight - icon.getIntrinsicHeight() / 2,
            holder.itemView.getRight() - padding,
            itemHeight + icon.getIntrinsicHeight() / 2);

        icon.draw(canvas);
      }
    }
    // Runs after the custom painting, so the default handling still moves the row by dX and dY.
    super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
  }

  @Override
  public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
    listener.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    // Always reports the move as done, so ItemTouchHelper keeps the new order.
    return true;
  }

  @Override
  public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    listener.onItemSwiped(viewHolder.getAdapterPosition());
  }

  public interface SwipeListener {
    void onItemMoved(int fromPosition, int toPosition);

    void onItemSwiped(int position);
  }
}
