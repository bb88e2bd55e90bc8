/*
 * Shows a filter group as a header above a nested RecyclerView of its selected parameters, and
 * reports header taps as Param.Group values through getOnClick. Each holder has its own
 * FilterParamAdapter but uses the delegate's single RecycledViewPool, so the nested lists of
 * different groups reuse each other's item views.
 */
package cz.pridador.catalog.product.list.adapter.param

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.resource.values.R

import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.list.model.param.data.FilterParamGroup
import cz.pridador.catalog.product.list.model.param.data.Param

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class FilterParamGroupAdapter : ItemDelegate<FilterParamGroupAdapter.FilterParamGroupHolder, FilterParamGroup> {

    /**
     * One pool per delegate, handed to every holder it creates; a separate pool per holder would
     * stop groups from sharing views.
     */
    private val viewPool = RecyclerView.RecycledViewPool()
    private val groupClicks: MutableSharedFlow<Param.Group> = sharedLatest()

    fun getOnClick(): Flow<Param.Group> {
        return groupClicks.asSharedFlow()
    }

    override fun onCreateViewHolder(parent: ViewGroup): FilterParamGroupHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_filter_param_group, parent, false)

        return FilterParamGroupHolder(
            view,
            viewPool
        )
    }

    override fun onBindViewHolder(holder: FilterParamGroupHolder, data: FilterParamGroup) {
        holder.bind(data) { paramGroup ->
            groupClicks.tryEmit(paramGroup)
        }
    }

    class FilterParamGroupHolder(
        view: View,
        viewPool: RecyclerView.RecycledViewPool
    ) : RecyclerView.ViewHolder(view) {

        private val paramAdapter = FilterParamAdapter()
        private val clickArea: View = view.findViewById(R.id.group_click_area)
        private val groupView: TextView = view.findViewById(R.id.group_tv)

        init {
            view.findViewById<RecyclerView>(R.id.params_rv).run {
                adapter = paramAdapter
                setRecycledViewPool(viewPool)
            }
        }

        fun bind(data: FilterParamGroup, onClick: (Param.Group) -> Unit) {
            groupView.text = data.group.name
            // Set again on every bind, so the listener emits the group now shown and not one from
            // an earlier bind of this recycled holder.
            clickArea.setOnClickListener { onClick(data.group) }

            // Only the group's selected params go to the nested list.
            paramAdapter.submitItems(data.selectedParam)
        }
    }
}
