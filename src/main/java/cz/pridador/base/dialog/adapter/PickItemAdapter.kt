/*
 * Displays a mixed list of title rows and selectable item rows in a RecyclerView, diffing each
 * submitted list off the main thread through AsyncListDiffer. Each row's viewType is the ordinal
 * of its ItemType, which onCreateViewHolder maps back to the title or item delegate, and
 * onBindViewHolder dispatches by holder class. Clicks on item rows are emitted through the item
 * delegate's shared flow, exposed as pickerItemAdapterDelegate.onClick for callers to collect.
 */
package cz.pridador.base.dialog.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.dialog.R
import cz.pridador.base.dialog.model.WrapperSelectableItem
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.TextItemAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate as AdapterDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PickItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<AdapterItem>() {
            // Identity is only the view type, so any two titles or any two items count as the same
            // row and are updated in place rather than moved. For example, replacing [Title A,
            // Item x] with [Title B, Item y] gives two change events and no moves.
            override fun areItemsTheSame(
                oldItem: AdapterItem,
                newItem: AdapterItem
            ): Boolean =
                oldItem.viewType == newItem.viewType

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: AdapterItem,
                newItem: AdapterItem
            ): Boolean =
                oldItem == newItem

            // A non-null payload lets the existing view holder be rebound in place
            override fun getChangePayload(
                oldItem: AdapterItem,
                newItem: AdapterItem
            ): Any = Unit
        }
    }

    sealed class AdapterItem(val viewType: Int) {
        /**
         * TITLE.ordinal is 0 and ITEM.ordinal is 1. Reordering the enum changes both consistently,
         * because onCreateViewHolder looks the type up by the same ordinal.
         */
        data class Item(val item: WrapperSelectableItem) : AdapterItem(ItemType.ITEM.ordinal)
        data class Title(val title: String) : AdapterItem(ItemType.TITLE.ordinal)

        enum class ItemType {
            TITLE,
            ITEM
        }
    }

    private val differ: AsyncListDiffer<AdapterItem> = AsyncListDiffer(this, diffCallback)

    private val titleDelegate = TextItemAdapter.CharSequenceAdapter()
    private val itemDelegate = ItemDelegate()
    val pickerItemAdapterDelegate: ItemDelegate
        get() = itemDelegate

    fun submit(items: List<AdapterItem>) {
        differ.submitList(items)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].viewType
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = differ.currentList[position]
        // Holder class and item class match because both come from the same viewType. A mismatch
        // would make the cast throw ClassCastException.
        when (holder) {
            is ItemDelegate.ItemViewHolder ->
                with(item as AdapterItem.Item) {
                    itemDelegate.onBindViewHolder(holder, item.item)
                }
            is TextItemAdapter.TextViewHolder ->
                with(item as AdapterItem.Title) {
                    titleDelegate.onBindViewHolder(holder, item.title)
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // values()[viewType] turns the ordinal back into the enum. A view type outside the enum
        // would throw ArrayIndexOutOfBoundsException.
        return when (AdapterItem.ItemType.values()[viewType]) {
            AdapterItem.ItemType.TITLE -> titleDelegate.onCreateViewHolder(parent)
            AdapterItem.ItemType.ITEM -> itemDelegate.onCreateViewHolder(parent)
        }
    }

    class ItemDelegate :
        AdapterDelegate<ItemDelegate.ItemViewHolder, WrapperSelectableItem> {
        private val onClickFlow: MutableSharedFlow<WrapperSelectableItem> = sharedLatest()
        val onClick: Flow<WrapperSelectableItem>
            get() = onClickFlow.asSharedFlow()

        override fun onCreateViewHolder(parent: ViewGroup): ItemViewHolder {
            return ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_picker, parent, false)
            )
        }

        override fun onBindViewHolder(
            holder: ItemViewHolder,
            data: WrapperSelectableItem
        ) {
            // tryEmit never suspends, so whether a click is kept or dropped when no collector is
            // ready depends on the buffer configured by sharedLatest.
            holder.bind(data) { onClickFlow.tryEmit(it) }
        }

        class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val selectableItemView = ItemContentHolder<WrapperSelectableItem>(view)

            fun bind(
                item: WrapperSelectableItem,
                channel: (WrapperSelectableItem) -> Unit
            ) {
                selectableItemView.bind(item, channel)
            }
        }
    }
}
