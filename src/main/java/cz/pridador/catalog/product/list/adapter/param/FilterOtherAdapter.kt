/*
 * Supplies list rows for a FilterOther item. Each row is a single button labelled with a plural
 * string built from the item's count. A tap on it emits that item into a shared flow, which
 * callers collect through onClick, and the emit callback is handed to the holder at bind time.
 */
package cz.pridador.catalog.product.list.adapter.param

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.resource.values.R
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.list.model.param.data.FilterOther
import kotlinx.coroutines.flow.asSharedFlow

class FilterOtherAdapter: ItemDelegate<FilterOtherAdapter.FilterOtherViewHolder, FilterOther> {

    private val clickFlow = sharedLatest<FilterOther>()

    /**
     * A read-only view of clickFlow, so collectors can observe taps but cannot emit into it.
     */
    val onClick get() = clickFlow.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): FilterOtherViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val itemView = inflater.inflate(R.layout.filter_other_params, parent, false)

        return FilterOtherViewHolder(itemView)
    }

    override fun onUnbind(holder: FilterOtherViewHolder) {
        super.onUnbind(holder)
    }

    override fun onBindViewHolder(holder: FilterOtherViewHolder, data: FilterOther, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, data, payloads)
    }

    override fun onBindViewHolder(holder: FilterOtherViewHolder, data: FilterOther) {
        holder.bind(
            data = data,
            onClick = clickFlow::tryEmit
        )
    }

    class FilterOtherViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private val button = view.findViewById<Button>(R.id.other_btn)

        fun bind(data: FilterOther, onClick: (FilterOther) -> Unit){
            // count serves both as the plural quantity and as the format argument, so counts 1 and
            // 5 can pick different plural forms with the number filled in.
            button.text = button.context.resources.getQuantityString(R.plurals.pluralTracks, data.count, data.count)
            button.setOnClickListener {
                onClick(data)
            }
        }
    }

}
