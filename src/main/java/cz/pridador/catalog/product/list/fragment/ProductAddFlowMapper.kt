/*
 * Wraps each ProductListItem from source in an OnCompareClicked action carrying that same item,
 * passing values on in order with nothing dropped or added.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductAddFlowMapper(private val source: Flow<ProductListItem>) :
    Flow<ProductListAction.OnCompareClicked> {

    override suspend fun collect(collector: FlowCollector<ProductListAction.OnCompareClicked>) {
        // Source is collected once for every call to collect, so two collectors of this flow each
        // drive their own collection of source.
        source.collect(ProductAddCollector(collector))
    }

    class ProductAddCollector(
        private val collector: FlowCollector<ProductListAction.OnCompareClicked>
    ) : FlowCollector<ProductListItem> {

        override suspend fun emit(value: ProductListItem) {
            collector.emit(ProductListAction.OnCompareClicked(value))
        }
    }
}
