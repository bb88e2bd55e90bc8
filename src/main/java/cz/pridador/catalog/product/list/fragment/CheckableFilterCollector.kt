/*
 * Turns each upstream value, which must be a Pair, into a hierarchical-filter click action built
 * from the pair's first element cast to FilterCheckable.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.param.data.FilterCheckable
import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import kotlinx.coroutines.flow.FlowCollector

@Suppress("PrivatePropertyName")
class CheckableFilterCollector<T>(
    private val collector: FlowCollector<ParamAction.OnHierarchicalFilterClicked>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Pair<*, *>
        // The pair's second element is never read, only the first.
        collector.emit(ParamAction.OnHierarchicalFilterClicked(value.first as FilterCheckable))
    }
}
