/*
 * Wraps an untyped stream of view states so that collecting it yields filtered item lists,
 * delegating each collect to the upstream through a new FilteredDataCollector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.param.data.ParamListItemData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class FilteredDataFlow(
    private val upstream: Flow<*>
) : Flow<List<ParamListItemData<*>>> {
    override suspend fun collect(collector: FlowCollector<List<ParamListItemData<*>>>) {
        upstream.collect(FilteredDataCollector(collector))
    }
}
