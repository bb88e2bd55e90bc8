/*
 * Adapts a stream of delayed-payment info into OnDelayedPaymentClicked actions. Each collect wraps
 * the downstream collector in OnStartDelayedPaymentFlowCollector, which converts every item one to
 * one and keeps order and count.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.general.data.ProductDelayedPaymentInfo
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.OnDelayedPaymentClicked
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnStartDelayedPaymentFlow(private val flow: Flow<ProductDelayedPaymentInfo>
) : Flow<OnDelayedPaymentClicked> {

    override suspend fun collect(collector: FlowCollector<OnDelayedPaymentClicked>) {
        flow.collect(OnStartDelayedPaymentFlowCollector(collector))
    }
}
