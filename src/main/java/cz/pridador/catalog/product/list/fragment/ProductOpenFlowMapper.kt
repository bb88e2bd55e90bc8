/*
 * Turns each ProductListItem from source into an OnDecreaseProductAmount action for that item, one
 * action per item, in the order source sends them.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductOpenFlowMapper(private val source: Flow<ProductListItem>) :
    Flow<ProductListAction.OnDecreaseProductAmount> {

    override suspend fun collect(collector: FlowCollector<ProductListAction.OnDecreaseProductAmount>) {
        source.collect(ProductOpenCollector(collector))
    }

    class ProductOpenCollector(
        private val collector: FlowCollector<ProductListAction.OnDecreaseProductAmount>
    ) : FlowCollector<ProductListItem> {

        override suspend fun emit(value: ProductListItem) {
            // This suspending call gives back-pressure: source cannot deliver another item until
            // this action has been handled downstream.
            collector.emit(ProductListAction.OnDecreaseProductAmount(value))
        }
    }
}
