/*
 * RecyclerView adapter for bookmarks that also takes drag-to-reorder and swipe-to-remove events as
 * a SwipeCallback.SwipeListener. The caller assigns the public bookmarks list and the colors. Ids
 * come from each bookmark's uuid hash, so they are stable. Moves reorder the list in place and
 * only set orderChanged. The listener learns the new order through commitOrder, which runs when
 * edit mode is turned off or before a swipe removal. A swiped bookmark is removed only if the
 * listener returns true.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.R;
import com.pspdfkit.bookmarks.Bookmark;

import java.util.Collections;
import java.util.List;

/**
 * Internal class that manages bookmark list rendering and touch handling.
 */
public final class BookmarkListAdapter extends RecyclerView.Adapter<BookmarkListAdapter.BookmarkViewHolder> implements SwipeCallback.SwipeListener {

    private Context context;

    /**
     * May be null: clicks are then ignored, swipes never remove anything and reordering is never
     * reported.
     */
    private BookmarkListener listener;

    /**
     * While true, every row shows its drag handle.
     */
    private boolean editMode = false;

    /** If something got reordered. */
    private boolean orderChanged = false;

    /**
     * Starts as an immutable empty list. onItemMoved swaps and onItemSwiped removes in place, so
     * any list assigned here must support set and remove.
     */
    public List<Bookmark> bookmarks;
    public int backgroundColor;
    public int titleColor;
    public int subtitleColor;

    public BookmarkListAdapter(Context context, @Nullable BookmarkListener listener) {
        this.context = context;
        this.bookmarks = Collections.emptyList();
        this.listener = listener;
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    @Override
    public long getItemId(int position) {
        // Hashing the uuid keeps a bookmark's id the same when it moves position, which
        // setHasStableIds(true) relies on.
        return bookmarks.get(position).getUuid().hashCode();
    }

    @Override
    public void onBindViewHolder(BookmarkViewHolder vh, int position) {
        Bookmark bookmark = bookmarks.get(position);
        // An unnamed bookmark shows only its page label, centered. A named one shows its name
        // aligned to the bottom and the page label aligned to the top, so the two lines meet in
        // the middle.
        if (bookmark.getName() == null) {
            vh.subtitle.setVisibility(View.GONE);

            vh.title.setText(DateFormatter.formatPageLabel(context,
                    R.string.pspdf__annotation_list_page, vh.title, bookmark.getPageIndex() + 1));
            vh.title.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            vh.subtitle.setVisibility(View.VISIBLE);

            vh.title.setText(bookmark.getName());
            vh.subtitle.setText(DateFormatter.formatPageLabel(context,
                    R.string.pspdf__annotation_list_page, vh.subtitle, bookmark.getPageIndex() + 1));

            vh.title.setGravity(Gravity.BOTTOM);
            vh.subtitle.setGravity(Gravity.TOP);
        }

        // Update colors.
        vh.itemView.setBackgroundColor(backgroundColor);
        vh.title.setTextColor(titleColor);
        vh.subtitle.setTextColor(subtitleColor);

        // Update drag handle.
        vh.dragHandle.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.pspdf__outline_bookmarks_list_item, parent, false);
        return new BookmarkViewHolder(itemView);
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Adjacent swaps have the same effect as removing and reinserting. For example, moving 1
        // to 3 in [A,B,C,D] gives [A,C,B,D] and then [A,C,D,B].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(bookmarks, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(bookmarks, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        orderChanged = true;
    }

    @Override
    public void onItemSwiped(int position) {
        // Pending moves are reported before the removal. orderChanged is not cleared here, so a
        // later exit from edit mode reports the order again, with positions after the removal.
        if (orderChanged) {
            commitOrder();
        }

        Bookmark bookmark = bookmarks.get(position);
        // If the listener is missing or returns false, the bookmark stays in the list.
        if (listener != null && listener.onBookmarkRemoved(bookmark)) {
            bookmarks.remove(position);
            notifyItemRemoved(position);
        }
    }

    public final class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subtitle;
        public final ImageView dragHandle;

        BookmarkViewHolder(View itemView) {
            super(itemView);

            this.title = (TextView) itemView.findViewById(R.id.pspdf__bookmark_list_item_title);
            this.subtitle = (TextView) itemView.findViewById(R.id.pspdf__bookmark_list_item_subtext);
            this.dragHandle = (ImageView) itemView.findViewById(R.id.pspdf__bookmark_list_drag_handle);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View itemView) {
                    if (listener != null) {
                        final int position = getAdapterPosition();
                        // getAdapterPosition returns NO_POSITION while the row is being removed or
                        // rebound; the click is dropped then.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        listener.onBookmarkClicked(bookmarks.get(position), position);
                    }
                }
            });

        }
    }

    /**
     * Set a flag to show drag indicators.
     *
     * @param editMode If the list is in edit mode.
     */
    public final void setEditMode(boolean editMode) {
        // Entering edit mode starts a new reorder session. Leaving it commits any moves.
        // notifyDataSetChanged rebinds every row to show or hide its drag handle.
        if (editMode != this.editMode) {
            this.editMode = editMode;
            notifyDataSetChanged();
            if (editMode) {
                this.orderChanged = false;
            } else {
                if (orderChanged) {
                    commitOrder();
                }
            }
        }
    }

    /**
     * Reports every bookmark with its index, not only the moved ones. After the move example, that
     * is A→0, C→1, D→2, B→3.
     */
    private void commitOrder() {
        if (listener != null) {
            for (int i = 0; i < bookmarks.size(); ++i) {
                listener.onBookmarkMoved(bookmarks.get(i), i);
            }
        }
    }

    /**
     * Listener for bookmark click and interactions.
     */
    public interface BookmarkListener {
        /** Called when the bookmark is clicked. */
        void onBookmarkClicked(Bookmark bookmark, int position);

        /** Called when the bookmark is removed, return true if allow. */
        boolean onBookmarkRemoved(Bookmark bookmark);

        /** Called when the bookmark got re-ordered. Receives the bookmark and new position. */
        void onBookmarkMoved(Bookmark bookmark, int newPosition);
    }
}
