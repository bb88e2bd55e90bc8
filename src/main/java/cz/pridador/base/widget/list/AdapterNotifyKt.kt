package cz.pridador.base.widget.list

import androidx.recyclerview.widget.RecyclerView

/**
 * Notifies the adapter about the changed, inserted and removed ranges between [items] and [newItems],
 * then hands [newItems] over to [setNewItems].
 */
fun <T : Any> RecyclerView.Adapter<*>.notifyChanges(
    items: List<T>,
    newItems: List<T>,
    autoChangePayload: Boolean = true,
    setNewItems: (List<T>) -> Unit
) {
    // -1 means no difference has been found yet. A growing list starts at items.size so that
    // appending to it still reaches the insert step; an earlier difference moves it down.
    var firstItemIndex = if (items.size < newItems.size) items.size else -1
    var lastItemIndex = items.size
    var isOrderTheSame = true
    var isContentChanged = false

    // A missing new item counts as a difference. lastItemIndex ends as the exclusive end of the
    // last run of differences.
    items.forEachIndexed { index, item ->
        val newItem = newItems.getOrNull(index)
        if (newItem != item) {
            if (isOrderTheSame) {
                isOrderTheSame = newItem?.javaClass?.name == item.javaClass.name
            }
            isContentChanged = true
            if (firstItemIndex == -1 || index < firstItemIndex) {
                firstItemIndex = index
            }
        }
        if (newItem == item && isContentChanged) {
            lastItemIndex = index
            isContentChanged = false
        }
    }

    // A run of differences that reaches the end extends the range to items.size.
    if (isContentChanged) {
        lastItemIndex = items.size
    }

    if (firstItemIndex != -1) {
        val itemNotifyCount = items.size
        val newItemNotifyCount = newItems.size
        // For example, items [a,b,c,d] and newItems [a,x,c,y] give first 1 and last 4, so
        // positions 1..3 change, including the unchanged c.
        val changeNotifyCount = minOf(lastItemIndex, minOf(itemNotifyCount, newItemNotifyCount)) - firstItemIndex

        if (changeNotifyCount > 0) {
            // The payload is Unit for an in-place rebind. It is null, meaning a full rebind, when
            // a differing position changed class and autoChangePayload is on.
            notifyItemRangeChanged(
                firstItemIndex,
                changeNotifyCount,
                if (!autoChangePayload || isOrderTheSame) Unit else null
            )
        }

        // Only the size difference at the tail is inserted or removed.
        if (itemNotifyCount < newItemNotifyCount) {
            notifyItemRangeInserted(itemNotifyCount, newItemNotifyCount - itemNotifyCount)
        } else if (itemNotifyCount > newItemNotifyCount) {
            notifyItemRangeRemoved(newItemNotifyCount, itemNotifyCount - newItemNotifyCount)
        }
    }
    setNewItems(newItems)
}
