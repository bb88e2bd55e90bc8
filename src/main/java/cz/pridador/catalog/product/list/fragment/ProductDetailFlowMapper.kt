package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits ProductClicked for each item but passes only value.product, so other ProductListItem
 * fields are not forwarded.
 */
class ProductDetailFlowMapper(private val source: Flow<ProductListItem>) :
    Flow<ProductListAction.ProductClicked> {

    override suspend fun collect(collector: FlowCollector<ProductListAction.ProductClicked>) {
        // Collection ends when source completes; each collect restarts source.
        source.collect(ProductDetailCollector(collector))
    }

    class ProductDetailCollector(private val collector: FlowCollector<ProductListAction.ProductClicked>) : FlowCollector<ProductListItem> {
        override suspend fun emit(value: ProductListItem) {
            collector.emit(ProductListAction.ProductClicked(value.product))
        }
    }
}
