/*
 * Lets thumbnails in a RecyclerView be reordered by long-press dragging in any of the four
 * directions, with swiping turned off. Drag start, moves over other items and drag end are
 * forwarded to a ThumbnailDragListener. onMove refuses a move between holders of different view
 * types, so the listener is told only about moves between items of the same type.
 */
package com.pspdfkit.framework;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class ThumbnailDragCallback extends ItemTouchHelper.Callback {

    private final ThumbnailDragListener callback;

    /**
     * Creates a new ThumbnailDragCallback that forwards the drag events.
     *
     * @param callback The listener that will be invoked on drag events.
     */
    public ThumbnailDragCallback(final ThumbnailDragListener callback) {
        this.callback = callback;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The end of a drag is reported here rather than in onSelectedChanged, after super has
        // reset the item view.
        this.callback.onDragEnded(viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // All four directions are allowed because thumbnails can be laid out in a grid.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
        ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // With zero swipe flags and isItemViewSwipeEnabled false, onSwiped is left empty.
        final int swipeFlags = 0;
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean onMove(
    RecyclerView recyclerView, RecyclerView.ViewHolder srcView, RecyclerView.ViewHolder destView) {
        // Returning false makes ItemTouchHelper skip the move, so the listener never sees a move
        // across view types.
        if (srcView.getItemViewType() != destView.getItemViewType()) {
            return false;
        }
        this.callback.onItemMoved(srcView, destView);
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The idle state is skipped because the end of the drag is reported from clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            this.callback.onDragStarted(viewHolder);
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}
}
