package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.OrderBy
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction.OnOrderByChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every OrderBy from source becomes an OnOrderByChanged, even when it repeats the previous order.
 */
class SortOrderFlow(private val source: Flow<OrderBy>) :
    Flow<OnOrderByChanged> {
    override suspend fun collect(collector: FlowCollector<OnOrderByChanged>) {
        val mapVmActionsCollector = SortOrderCollector(collector)
        source.collect(mapVmActionsCollector)
    }
}
