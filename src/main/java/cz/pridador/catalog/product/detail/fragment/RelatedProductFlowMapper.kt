/*
 * Maps each ProductDetailProductListItem from the upstream flow to
 * ProductDetailAction.OnIncreaseAccessoryPromoClicked with that item, preserving order;
 * ProductListFlowMapper takes the same item type but sends the decrease action instead.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.related.data.ProductDetailProductListItem
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RelatedProductFlowMapper(
    private val flow: Flow<ProductDetailProductListItem>
) : Flow<ProductDetailAction.OnIncreaseAccessoryPromoClicked> {

    /**
     * Every collect starts a fresh upstream collection, and upstream errors and completion reach
     * the collector unchanged.
     */
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnIncreaseAccessoryPromoClicked>) {
        flow.collect(RelatedProductFlowCollector(collector))
    }

    class RelatedProductFlowCollector(
        private val collector: FlowCollector<ProductDetailAction.OnIncreaseAccessoryPromoClicked>
    ) : FlowCollector<ProductDetailProductListItem> {

        override suspend fun emit(value: ProductDetailProductListItem) {
            collector.emit(ProductDetailAction.OnIncreaseAccessoryPromoClicked(value))
        }

    }

}
