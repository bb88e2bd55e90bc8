package cz.pridador.base.widget.list.onlybind

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter based on RecyclerView's adapter which binds data to its items
 * using a supplied function.
 *
 * @param layoutResourceId layout id where the data should be bound to
 * @param equalityCallback function to check whether two items are the same (if not set, all items are treated as the same)
 * @param bindView function to bind actual items data to list item view
 */
class OnlyBindAdapter<T>(
    @LayoutRes private val layoutResourceId: Int,
    equalityCallback: DiffCallback<T>? = null,
    private val bindView: ViewBinder<T>
) : RecyclerView.Adapter<OnlyBindAdapter<T>.ItemViewHolder>() {

    /**
     * Binds item data to the list item view
     */
    fun interface ViewBinder<T> : (@JvmSuppressWildcards View, @JvmSuppressWildcards T) -> Unit {
        override fun invoke(itemView: View, item: T)
    }

    /**
     * Checks whether two items represent the same item
     */
    fun interface DiffCallback<T> {
        fun areSame(oldItem: T, newItem: T): Boolean
    }

    /**
     * Without an equalityCallback, every old and new pair counts as the same item, so differing
     * items show as content changes rather than removals and inserts.
     */
    private val differ: AsyncListDiffer<T> = AsyncListDiffer(this, ItemDiffCallback(equalityCallback))

    /**
     * Uses the differ's current list, which does not change until a submitted diff finishes.
     */
    override fun getItemCount(): Int = differ.currentList.size

    /**
     * Updates the existing items with the new one
     *
     * @param items new collection to be set
     */
    fun setItems(items: List<T>) {
        // The diff is computed off the main thread, and the list is replaced when it completes.
        differ.submitList(items)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Reads currentList so the position matches the updates already dispatched to the
        // RecyclerView.
        holder.bind(differ.currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // With attachToRoot set to false, the parent supplies layout params but the RecyclerView
        // attaches the view itself.
        val view = LayoutInflater
            .from(parent.context)
            .inflate(layoutResourceId, parent, false)

        return ItemViewHolder(view)
    }

    /**
     * ViewHolder which binds items using [bindView]
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @Suppress("ConvertLambdaToReference")
        fun bind(item: T) {
            bindView(itemView, item)
        }
    }

    /**
     * ItemCallback delegating the item identity check to [callback]
     *
     * @param callback optional callback to check whether two items are the same
     *
     * @see DiffUtil.ItemCallback
     */
    private class ItemDiffCallback<T>(
        private val callback: DiffCallback<T>?
    ) : DiffUtil.ItemCallback<T>() {

        override fun areItemsTheSame(
            oldItem: T & Any,
            newItem: T & Any
        ): Boolean {
            // A null callback treats every pair as the same item.
            return callback?.areSame(oldItem, newItem) ?: true
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: T & Any,
            newItem: T & Any
        ): Boolean {
            // Relies on T's equals; for data classes, this compares every constructor property.
            return oldItem == newItem
        }
    }
}
