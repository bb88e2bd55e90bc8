/*
 * Renders the product parameters block as a row that holds a nested list of parameters. Every tap,
 * on the row or on a nested item, emits Unit into one shared flow exposed as paramClick. Listeners
 * therefore learn only that the block was tapped, not which parameter. The nested adapters of all
 * holders share one RecycledViewPool owned by the delegate. Holders implement OnlyBindHost by
 * forwarding items and the adapter lookup to ParamItemsAdapter.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.api.detail.param.navigation.model.data.Param
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.list.onlybind.OnlyBindAdapter
import cz.pridador.base.widget.list.onlybind.OnlyBindHost
import cz.pridador.catalog.product.detail.model.general.data.ProductParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import res.LayoutIds
import res.ViewIds

class ParamDelegate : ItemDelegate<ParamDelegate.ParamViewHolder, ProductParam> {
    private val paramClicks: MutableSharedFlow<Unit> =
        sharedLatest<Unit>()
    /**
     * One pool for every holder this delegate creates, so nested item views can be reused across
     * holders instead of being inflated again for each one.
     */
    private val sharedPool = RecyclerView.RecycledViewPool()

    val paramClick: Flow<Unit>
        get() = paramClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ParamViewHolder {
        return ParamViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.detail_param, parent, false),
            { paramClicks.tryEmit(Unit) },
            sharedPool
        )
    }

    override fun onBindViewHolder(holder: ParamViewHolder, data: ProductParam) {
        holder.bind(data) { paramClicks.tryEmit(Unit) }
    }


    class ParamViewHolder(
        view: View, paramClick: () -> Unit, sharedPool: RecyclerView.RecycledViewPool
    ) : RecyclerView.ViewHolder(view), OnlyBindHost<Param> {
        private val itemsAdapter = ParamItemsAdapter(
            view.findViewById(ViewIds.param_items_rv),
            paramClick,
            sharedPool
        )

        fun bind(productParam: ProductParam, paramClick: () -> Unit) {
            // Replaced on every bind, so a recycled holder never keeps a stale listener.
            itemView.setOnClickListener { paramClick() }

            bindItems(productParam.detailParams)
        }

        override fun bindItems(items: List<Param>) {
            itemsAdapter.bindItems(items)
        }

        override fun getOnlyBindAdapter(): OnlyBindAdapter<Param> = itemsAdapter.getOnlyBindAdapter()
    }
}
