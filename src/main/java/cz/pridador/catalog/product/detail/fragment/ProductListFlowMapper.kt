/*
 * Wraps each ProductDetailProductListItem from the upstream flow in a
 * ProductDetailAction.OnDecreaseAccessoryPromoClicked action and passes it on, keeping order and
 * count.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.related.data.ProductDetailProductListItem
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductListFlowMapper(
    private val flow: Flow<ProductDetailProductListItem>
) : Flow<ProductDetailAction.OnDecreaseAccessoryPromoClicked> {

    /**
     * Collection runs on the caller's coroutine and nothing is buffered, so the upstream waits
     * while the downstream handles each action.
     */
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnDecreaseAccessoryPromoClicked>) {
        flow.collect(ProductListFlowCollector(collector))
    }

    class ProductListFlowCollector(
        private val collector: FlowCollector<ProductDetailAction.OnDecreaseAccessoryPromoClicked>
    ) : FlowCollector<ProductDetailProductListItem> {

        /**
         * The item is passed unchanged as the action's argument.
         */
        override suspend fun emit(value: ProductDetailProductListItem) {
            collector.emit(ProductDetailAction.OnDecreaseAccessoryPromoClicked(value))
        }

    }

}
