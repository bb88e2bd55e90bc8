/*
 * Tells the differ that two FilterParamInfo entries are the same row when their
 * filterParam.paramId matches, and that the row is unchanged when the two entries are equal as a
 * whole.
 */
package cz.pridador.catalog.product.list.adapter.param

import androidx.recyclerview.widget.DiffUtil
import cz.pridador.catalog.product.list.model.param.data.FilterParamInfo

class FilterParamDiffCallback : DiffUtil.ItemCallback<FilterParamInfo>() {
    override fun areItemsTheSame(oldItem: FilterParamInfo, newItem: FilterParamInfo): Boolean {
        return oldItem.filterParam.paramId == newItem.filterParam.paramId
    }

    override fun areContentsTheSame(oldItem: FilterParamInfo, newItem: FilterParamInfo): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: FilterParamInfo, newItem: FilterParamInfo): Any? {
        // A non-null payload marks a change as partial. FilterParamAdapter has no payload bind, so
        // its plain bind still runs.
        return Unit
    }
}
