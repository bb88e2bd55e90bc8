/*
 * Converts each ProductListItem from source into an OnProductClicked action, but passes on only
 * the item's product rather than the whole list item.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailFlowMapper(private val source: Flow<ProductListItem>) :
    Flow<ProductListAction.OnProductClicked> {

    override suspend fun collect(collector: FlowCollector<ProductListAction.OnProductClicked>) {
        // Collection lasts as long as source keeps emitting, and cancelling the downstream
        // coroutine also stops this collection of source.
        source.collect(ProductDetailCollector(collector))
    }

    class ProductDetailCollector(private val collector: FlowCollector<ProductListAction.OnProductClicked>) : FlowCollector<ProductListItem> {
        override suspend fun emit(value: ProductListItem) {
            collector.emit(ProductListAction.OnProductClicked(value.product))
        }
    }
}
