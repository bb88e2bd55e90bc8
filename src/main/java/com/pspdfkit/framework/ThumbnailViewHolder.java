/*
 * Holds one page thumbnail in the editor grid and routes its touches. While the item is selected,
 * a tap toggles it through ThumbnailSelectionManager and notifies the listener; otherwise taps and
 * long presses pass the adapter position to the listener. On each dirty bind it registers itself
 * in the manager's position map by weak reference, so the map does not keep it alive. It then
 * applies and clears a one-time pending highlight and lets the manager refresh it.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.PSPDFViewHolderBindDirtyReporter;

import com.pspdfkit.framework.views.document.editor.ThumbnailGridRecyclerView;

import java.lang.ref.WeakReference;

public final class ThumbnailViewHolder extends PSPDFViewHolderBindDirtyReporter implements View.OnClickListener, View.OnLongClickListener {
    public final ThumbnailGridRecyclerView.ThumbnailSelectionListener listener;
    public final ThumbnailSelectionManager adapter;
    public Bitmap thumbnail;
    public rx.Subscription subscription;
    boolean selected = false;

    public ThumbnailViewHolder(View itemView, ThumbnailGridRecyclerView.ThumbnailSelectionListener listener, ThumbnailSelectionManager adapter) {
        super(itemView);
        this.listener = listener;
        this.adapter = adapter;
        // itemView of this class is ThumbnailItemView.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Toggle selection.
        if (selected) {
            adapter.toggleSelection(this);
            if (listener != null) listener.onPageSelectionStateChanged();
        } else {
            if (listener != null) listener.onPageClick(getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (!selected && listener != null) {
            // A long press on an item that is already selected is still consumed but does nothing.
            listener.onPageLongClick(getAdapterPosition());
        }
        // Consume the event.
        return true;
    }

    @Override
    protected void onViewHolderBindDirty() {
        // Register holder.
        adapter.holders.holders.put(this.getAdapterPosition(), new WeakReference<>(this));
        // Highlight the item at the pending position once.
        if (adapter.pendingPosition != -1 && this.getAdapterPosition() == adapter.pendingPosition) {
            ((ThumbnailItemView) this.itemView).setHighlighted(true);
            // Resetting to -1 stops the highlight from being applied again to whichever holder
            // binds at this position later.
            adapter.pendingPosition = -1;
        }

        // Let the adapter update this holder.
        adapter.updateHolder(this);
    }
}
