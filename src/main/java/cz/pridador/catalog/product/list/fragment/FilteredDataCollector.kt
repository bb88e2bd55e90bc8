/*
 * Forwards the filtered item list from each ParamListViewState, but only when that list is
 * present.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.param.data.ParamListItemData
import cz.pridador.catalog.product.list.viewmodel.param.ParamListViewState
import kotlinx.coroutines.flow.FlowCollector

@Suppress("PrivatePropertyName")
class FilteredDataCollector<T>(
    private val collector: FlowCollector<List<ParamListItemData<*>>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as ParamListViewState
        val filteredData = value.filteredData
        // A state whose filteredData is null emits nothing; an empty list is not null, so it is
        // still forwarded.
        if (filteredData != null) {
            collector.emit(filteredData)
        }
    }
}
