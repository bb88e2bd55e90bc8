/*
 * Supplies a list item delegate that inflates one fixed layout, lets an optional callback adjust
 * each newly inflated view, and wraps it in a bare view holder.
 */
package cz.pridador.base.widget.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.widget.list.adapter.ItemDelegate

open class InflatingAdapter(private val layoutResId: Int, private val onInflate: ((View) -> Unit)? = null) :
        ItemDelegate<RecyclerView.ViewHolder, Any> {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            LayoutInflater.from(parent.context).inflate(layoutResId, parent, false).apply { onInflate?.invoke(this) }.let(
                    ::InflatedViewHolder)

    /**
     * Binding is empty, so item data is ignored and each row keeps only what inflation and the
     * callback set up.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {}

    private class InflatedViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
