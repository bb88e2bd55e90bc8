/*
 * Shows a list of items in which each item's view type picks an ItemDelegate from mappedDelegates,
 * and that delegate creates, binds and unbinds the holder with the item's payload. The items live
 * either in an AsyncListDiffer or in a plain list updated through notifyChanges, depending on
 * useDiffUtil, and actualList reads from whichever is in use. When a holder is recycled, its
 * delegate's onUnbind runs and the children of a MainCoroutineScope stored in the view's tag are
 * cancelled.
 */
package cz.pridador.base.widget.list.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.MainCoroutineScope
import cz.pridador.base.widget.list.DiffItem
import cz.pridador.base.widget.list.ListIds
import cz.pridador.base.widget.list.PayloadItem
import cz.pridador.base.widget.list.notifyChanges
import kotlinx.coroutines.cancelChildren

abstract class DelegateListAdapter<T : PayloadItem<T>>(
    private val useDiffUtil: Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Only LinearLayoutManager is supported; any other layout manager throws. Unset positions
         * (-1) or positions beyond the current list give an empty list; with first 2 and last 5
         * the result is the four items 2 to 5.
         */
        fun <T : PayloadItem<T>> DelegateListAdapter<T>.visibleItems(recyclerView: RecyclerView): List<T> {
            val lm = recyclerView.layoutManager
            if (lm is LinearLayoutManager) {
                val first = lm.findFirstVisibleItemPosition()
                val last = lm.findLastVisibleItemPosition()
                val correctCount = itemCount > 0 && last <= itemCount - 1 && first <= last
                return if (first >= 0 && last >= 0 && correctCount) {
                    // the last visible position is inclusive
                    actualList.subList(first, last + 1)
                } else {
                    listOf()
                }
            }

            throw IllegalStateException("Not implemented")
        }
    }

    /**
     * Lazy, so the differ is never created when useDiffUtil is false.
     */
    private val diffUtil by lazy { AsyncListDiffer(this, DiffItem.DiffCallback<T>()) }
    /**
     * Read and written only when useDiffUtil is false.
     */
    private var items = listOf<T>()

    internal val actualList: List<T> get() = if (useDiffUtil) diffUtil.currentList else items

    protected abstract val mappedDelegates: Map<Int, ItemDelegate<*, *>>

    override fun getItemCount(): Int = actualList.size

    override fun getItemViewType(position: Int): Int {
        return actualList[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // The unchecked cast relies on each delegate's data type matching the payloads of items
        // with its view type.
        val delegate = mappedDelegates[viewType]?.let { it as ItemDelegate<RecyclerView.ViewHolder, Any?> }
            ?: error("Missing delegate mapping for viewType $viewType")
        unsafeBind(delegate, actualList[position].payload, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return mappedDelegates[viewType]?.onCreateViewHolder(parent)
            ?: error("Missing delegate mapping for viewType $viewType")
    }

    /**
     * itemViewType is the type the holder was created with, so the delegate that built it also
     * unbinds it.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        mappedDelegates[holder.itemViewType]?.let { unsafeUnbind(it as ItemDelegate<RecyclerView.ViewHolder, Any?>, holder) }
    }

    /**
     * With the differ, diffing runs in the background and the list changes later; otherwise
     * notifyChanges receives the old list, the new list and a setter for items.
     */
    fun submitItems(newItems: List<T>) {
        if (useDiffUtil) {
            diffUtil.submitList(newItems)
        } else {
            this.notifyChanges(this.items, newItems) { this.items = it }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val viewType = getItemViewType(position)
        val delegate = mappedDelegates[viewType]?.let { it as ItemDelegate<RecyclerView.ViewHolder, Any?> }
            ?: error("Missing delegate mapping for viewType $viewType")
        unsafeBind(delegate, actualList[position].payload, holder, payloads)
    }

    private fun unsafeBind(
        delegate: ItemDelegate<RecyclerView.ViewHolder, Any?>,
        data: Any?,
        holder: RecyclerView.ViewHolder,
        payload: MutableList<Any> = mutableListOf()
    ) {
        // An empty payload list, which is also the default for the two-argument bind, means a full
        // bind.
        if (payload.isEmpty()) {
            delegate.onBindViewHolder(holder, data)
        } else {
            delegate.onBindViewHolder(holder, data, payload)
        }
    }

    private fun unsafeUnbind(delegate: ItemDelegate<RecyclerView.ViewHolder, Any?>, holder: RecyclerView.ViewHolder) {
        delegate.onUnbind(holder)
        // cancelChildren stops the holder's running coroutines but leaves the job active, so the
        // scope can be reused after the holder is bound again.
        val scope = holder.itemView.getTag(ListIds.CancelScope)
        if (scope is MainCoroutineScope) {
            scope.job?.cancelChildren()
        }
    }
}
