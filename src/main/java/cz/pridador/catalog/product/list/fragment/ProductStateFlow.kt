package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction.OnProductClicked
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect re-collects source; one ProductClicked per item, in order, with nothing filtered or
 * merged.
 */
class ProductStateFlow(private val source: Flow<ProductListItem>) :
    Flow<ProductClicked> {
    override suspend fun collect(collector: FlowCollector<ProductClicked>) {
        val mapVmActionsCollector = ProductStateCollector(collector)
        source.collect(mapVmActionsCollector)
    }
}
