package com.pspdfkit.framework;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Receives drag events from ThumbnailDragCallback. onItemMoved only reports pairs of holders with
 * the same view type.
 */
public interface ThumbnailDragListener {
    /**
     * Called when an item drag has started.
     *
     * @param viewHolder View which has started being dragged.
     */
    void onDragStarted(RecyclerView.ViewHolder viewHolder);

    /**
     * Called when an item drag has ended.
     *
     * @param viewHolder View which has stopped being dragged.
     */
    void onDragEnded(RecyclerView.ViewHolder viewHolder);

    /**
     * Called when a dragged item is moved over another item.
     *
     * @param srcHolder Source viewHolder being dragged.
     * @param destHolder Destination viewHolder target for srcHolder.
     */
    void onItemMoved(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder destHolder);
}
