package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction.OnProductClicked
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect re-collects source; one OnProductClicked per item, in order, with nothing filtered or
 * merged.
 */
class ProductStateFlow(private val source: Flow<ProductListItem>) :
    Flow<OnProductClicked> {
    override suspend fun collect(collector: FlowCollector<OnProductClicked>) {
        val mapVmActionsCollector = ProductStateCollector(collector)
        source.collect(mapVmActionsCollector)
    }
}
