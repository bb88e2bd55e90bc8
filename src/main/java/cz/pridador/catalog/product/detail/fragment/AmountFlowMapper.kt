/*
 * Turns a stream of ProductWithAmount values into ProductDetailAction.OnFavouriteProductClicked
 * actions, one per value, in the same order.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AmountFlowMapper(
    private val flow: Flow<ProductWithAmount>
) : Flow<ProductDetailAction.OnFavouriteProductClicked> {

    /**
     * Each collect call subscribes to the upstream flow anew, so two collectors get two separate
     * upstream collections; completion and exceptions pass straight through.
     */
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnFavouriteProductClicked>) {
        flow.collect(AmountFlowCollector(collector))
    }

    class AmountFlowCollector(
        private val collector: FlowCollector<ProductDetailAction.OnFavouriteProductClicked>
    ) : FlowCollector<ProductWithAmount> {

        override suspend fun emit(value: ProductWithAmount) {
            collector.emit(ProductDetailAction.OnFavouriteProductClicked(value))
        }

    }

}
