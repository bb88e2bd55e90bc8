/*
 * Converts each delayed-payment info item into an OnDelayedPaymentClicked action and forwards it
 * at once. Nothing is filtered, so one input always yields exactly one emission.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.general.data.ProductDelayedPaymentInfo
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.OnDelayedPaymentClicked
import kotlinx.coroutines.flow.FlowCollector

class OnStartDelayedPaymentFlowCollector(
    private val collector: FlowCollector<OnDelayedPaymentClicked>
) : FlowCollector<ProductDelayedPaymentInfo> {

    override suspend fun emit(value: ProductDelayedPaymentInfo) {
        collector.emit(OnDelayedPaymentClicked(value))
    }
}
