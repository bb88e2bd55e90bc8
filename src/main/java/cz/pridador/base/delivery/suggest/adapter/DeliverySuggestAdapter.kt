/*
 * Shows delivery suggestions in a RecyclerView by turning a view state into adapter items.
 * submitState hands the items to an AsyncListDiffer, which diffs them against the current list off
 * the main thread and sends the changes to this adapter. The count, type and bind calls all read
 * the differ's current list. A single DeliverySuggestDelegate creates and binds every view holder.
 */
package cz.pridador.base.delivery.suggest.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.delivery.suggest.adapter.DeliverySuggestAdapterItem.DeliverySuggestItem
import cz.pridador.base.delivery.suggest.adapter.DeliverySuggestAdapterItem.ItemType
import cz.pridador.base.delivery.suggest.adapter.recycler.DeliverySuggestDelegate
import cz.pridador.base.delivery.suggest.viewmodel.DeliverySuggestViewState
import cz.pridador.base.utils.mvi.DataResult

internal class DeliverySuggestAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DeliverySuggestAdapterItem>() {
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: DeliverySuggestAdapterItem, newItem: DeliverySuggestAdapterItem): Boolean {
                return oldItem == newItem
            }

            // Real suggestions match by id. A placeholder's suggestion is null, so two
            // placeholders match each other, but a placeholder never matches a suggestion with a
            // non-null id.
            override fun areItemsTheSame(oldItem: DeliverySuggestAdapterItem, newItem: DeliverySuggestAdapterItem): Boolean {
                return when {
                    oldItem is DeliverySuggestAdapterItem.DeliverySuggestItem && newItem is DeliverySuggestAdapterItem.DeliverySuggestItem -> oldItem.deliverySuggest?.id == newItem.deliverySuggest?.id
                    else -> oldItem.viewType == newItem.viewType
                }
            }

            // Any non-null payload lets the item animator rebind the same view holder instead of
            // cross-fading two.
            override fun getChangePayload(oldItem: DeliverySuggestAdapterItem, newItem: DeliverySuggestAdapterItem): Any {
                return Unit
            }
        }
    }

    private val asyncListDiffer = AsyncListDiffer(this, DIFF_CALLBACK)

    val deliverySuggestDelegate = DeliverySuggestDelegate()

    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return asyncListDiffer.currentList[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = asyncListDiffer.currentList[position]
        if (holder is DeliverySuggestDelegate.DeliverySuggestViewHolder) {
            deliverySuggestDelegate.onBindViewHolder(holder, (item as DeliverySuggestItem).deliverySuggest)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each item sets its viewType to an ItemType ordinal, so this index maps back to that
        // constant.
        return when (ItemType.values()[viewType]) {
            ItemType.DELIVERY_SUGGEST -> deliverySuggestDelegate.onCreateViewHolder(parent)
        }
    }

    fun submitState(state: DeliverySuggestViewState) {
        // For example, Loading followed by Success with two items removes the three placeholders
        // and inserts two items.
        val list = when (val suggestedItems = state.suggestedItems) {
            is DataResult.Loading -> List(3) { DeliverySuggestItem(null) }
            is DataResult.Success -> suggestedItems.data.map { DeliverySuggestItem(it) }
            else -> emptyList()
        }
        asyncListDiffer.submitList(list)
    }
}
