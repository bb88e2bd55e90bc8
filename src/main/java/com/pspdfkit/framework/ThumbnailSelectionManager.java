package com.pspdfkit.framework;

import android.util.SparseArray;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.pspdfkit.framework.views.document.editor.ThumbnailGridRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Manages internal state of the thumbnail page selection. */
public final class ThumbnailSelectionManager {

    /** Set of currently selected pages. */
    public final HashSet<Integer> selectedPages = new HashSet<>();
    /** When set, the activation state of the item views is left unchanged. */
    public boolean suppressActivation;
    /** Current selection mode. */
    private boolean selectionMode;
    /** Listener for page selection state changes. */
    public ThumbnailGridRecyclerView.ThumbnailSelectionListener selectionListener;
    /** Cached weak references for all adapter items that we have seen. */
    final ViewHolderCache holders = new ViewHolderCache();
    int pendingPosition = -1;

    /**
     * Collects strong references to every live cached holder before updating any of them, so none
     * can be collected partway through. getHolder drops entries whose holder is gone or now bound
     * to another position.
     */
    private void refreshAllHolders() {
        ViewHolderCache cache = this.holders;

        //Get a copy of all of the holders and try to get a reference to them in order not to loose them
        int numHolders = cache.holders.size();
        List<ThumbnailViewHolder> holders = new ArrayList<>(numHolders);
        for (int i = numHolders - 1; i >= 0; i--) {
            ThumbnailViewHolder viewHolder = cache.getHolder(cache.holders.keyAt(i));
            if (viewHolder != null) {
                holders.add(viewHolder);
            }
        }
        //Update them
        for (ThumbnailViewHolder h : holders) {
            this.updateHolder(h);
        }
    }

    /**
     * Leaving selection mode also clears the selection and notifies the listener. Entering it
     * keeps any existing selection and only refreshes the visible holders.
     */
    public final void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (!this.selectionMode) {
            this.clearSelection();
        } else {
            this.refreshAllHolders();
        }
    }

    /** Clears the current page selection. */
    public final void clearSelection() {
        // The set is cleared before the refresh so every holder sees an empty selection and loses
        // its activated state.
        this.selectedPages.clear();
        this.refreshAllHolders();
        if (this.selectionListener != null) {
            this.selectionListener.onPageSelectionStateChanged();
        }
    }

    /**
     * Toggles the page selection state of the page belonging to the given {@code holder}.
     *
     * @param holder The view holder for the page whose selection state should be toggled.
     */
    public final void toggleSelection(ThumbnailViewHolder holder) {
        // Toggling does nothing outside selection mode.
        if (!this.selectionMode) {
            return;
        }
        // Pages are keyed by the holder's current adapter position, not by a stable page identity.
        if (!this.selectedPages.contains(holder.getAdapterPosition())) {
            this.selectedPages.add(holder.getAdapterPosition());
        } else {
            this.selectedPages.remove(holder.getAdapterPosition());
        }
        if (this.selectionListener != null) {
            this.selectionListener.onPageSelectionStateChanged();
        }
        this.updateHolder(holder);
    }

    /**
     * holder.selected mirrors the selection mode, not whether this page is selected. The
     * check-view transition runs only when that mode changed for this holder.
     */
    final void updateHolder(ThumbnailViewHolder holder) {
        boolean currentSelectionMode = this.selectionMode;
        //Update selection mode
        boolean selectionModeChanged = holder.selected != currentSelectionMode;
        holder.selected = currentSelectionMode;
        if (selectionModeChanged) {
            ThumbnailItemView itemView = (ThumbnailItemView) holder.itemView;
            // The check view is made visible before the pop-in animation. When leaving selection
            // mode it is hidden straight away, without animation.
            itemView.checkView.setVisibility(View.VISIBLE);
            ThumbnailItemView.setViewVisible(itemView.pageView, !currentSelectionMode);
            if (currentSelectionMode) {
                itemView.checkView.animate()
                    .alpha(1f)
                    .setDuration(150)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setInterpolator(new OvershootInterpolator(10))
                    .start();
            } else {
                ThumbnailItemView.setViewVisible(itemView.checkView, false);
            }
        }

        //Update highlighted state
        if (holder.getAdapterPosition() >= 0 && !this.suppressActivation) {
            boolean selected = this.selectedPages.contains(holder.getAdapterPosition());
            if (((ThumbnailItemView) holder.itemView).isActivated() != selected) {
                ((ThumbnailItemView) holder.itemView).setActivated(selected);
            }
        }
    }

    /**
     * Toggles the page selection state for the page at the given position.
     *
     * @param pageIndex The page position for which to toggle the selection state.
     */
    public final void toggleSelectionAt(int pageIndex) {
        // Works only for a position whose cached holder is still bound there. Otherwise a warning
        // is logged and the selection is unchanged.
        ThumbnailViewHolder holder = this.holders.getHolder(pageIndex);
        if (holder != null) {
            this.toggleSelection(holder);
            return;
        }
        PDFLog.warn(1, "PSPDFKit.ThumbnailGridPageSelectionManager",
        "Could not toggle selection for view holder at position " + pageIndex +
        " sinceno view holder for that position was known.", new Object[0]);
    }

    /**
     * Weak references keyed by page index, so cached holders do not stay reachable through this
     * cache alone.
     */
    final class ViewHolderCache {

        final SparseArray<WeakReference<ThumbnailViewHolder>> holders = new SparseArray<>();

        final ThumbnailViewHolder getHolder(int pageIndex) {
            WeakReference<ThumbnailViewHolder> holder = this.holders.get(pageIndex);
            if (holder == null) {
                return null;
            }
            ThumbnailViewHolder viewHolder = holder.get();
            //If its already been reassigned to another position or its been cleared up we will remove it
            if (viewHolder != null && viewHolder.getAdapterPosition() == pageIndex) {
                return viewHolder;
            }
            this.holders.remove(pageIndex);
            return null;
        }
    }
}
