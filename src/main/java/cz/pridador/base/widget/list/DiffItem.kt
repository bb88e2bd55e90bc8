/*
 * Lets list items answer DiffUtil's comparisons themselves, since DiffCallback forwards each
 * callback to the old item. Content defaults to equals, and the default payload Unit is non-null,
 * so changed rows rebind with a payload.
 */
package cz.pridador.base.widget.list

import androidx.recyclerview.widget.DiffUtil

interface DiffItem<T> {
    val viewType: Int
    fun isSame(newItem: T): Boolean
    fun isContentTheSame(newItem: T): Boolean = this == newItem
    fun getChangePayload(newItem: T): Any? = Unit

    class DiffCallback<T : DiffItem<T>> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.isSame(newItem)
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem.isContentTheSame(newItem)
        override fun getChangePayload(oldItem: T, newItem: T): Any? = oldItem.getChangePayload(newItem)
    }
}
