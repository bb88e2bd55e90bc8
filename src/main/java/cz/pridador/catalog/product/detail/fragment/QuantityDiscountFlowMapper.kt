/*
 * Converts each ProductQuantityDiscount emitted upstream into a
 * ProductDetailAction.OnDiscountClicked carrying that discount, one action per value.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.api.catalog.product.api.model.data.ProductQuantityDiscount
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QuantityDiscountFlowMapper(
    private val flow: Flow<ProductQuantityDiscount>
) : Flow<ProductDetailAction.OnDiscountClicked> {

    /**
     * The upstream is collected only while this flow is collected; cancelling the downstream
     * cancels the upstream collection too.
     */
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnDiscountClicked>) {
        flow.collect(QuantityDiscountFlowCollector(collector))
    }

    class QuantityDiscountFlowCollector(
        private val collector: FlowCollector<ProductDetailAction.OnDiscountClicked>
    ) : FlowCollector<ProductQuantityDiscount> {

        /**
         * emit suspends until the downstream collector has taken the action.
         */
        override suspend fun emit(value: ProductQuantityDiscount) {
            collector.emit(ProductDetailAction.OnDiscountClicked(value))
        }

    }

}
