package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns every ProductListItem from source into a DecreaseProductAmount, one for one and in order;
 * nothing is dropped or buffered.
 */
class ProductOpenFlowMapper(private val source: Flow<ProductListItem>) :
    Flow<ProductListAction.DecreaseProductAmount> {

    override suspend fun collect(collector: FlowCollector<ProductListAction.DecreaseProductAmount>) {
        // Each collect call starts a fresh collection of source.
        source.collect(ProductOpenCollector(collector))
    }

    class ProductOpenCollector(
        private val collector: FlowCollector<ProductListAction.DecreaseProductAmount>
    ) : FlowCollector<ProductListItem> {

        override suspend fun emit(value: ProductListItem) {
            collector.emit(ProductListAction.DecreaseProductAmount(value))
        }
    }
}
