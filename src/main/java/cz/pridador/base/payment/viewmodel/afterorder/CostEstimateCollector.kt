/*
 * Adapts a stream of event and state pairs into a stream of cost estimates by forwarding only the
 * state's estimate.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.paymentcard.common.model.data.CostEstimate
import kotlinx.coroutines.flow.FlowCollector

internal class CostEstimateCollector(
    private val collector: FlowCollector<CostEstimate>,
) : FlowCollector<Pair<AfterOrderEvent, AfterOrderPaymentViewState>> {

    override suspend fun emit(value: Pair<AfterOrderEvent, AfterOrderPaymentViewState>) {
        // A null estimate emits nothing, so such pairs are skipped and the event half is never
        // looked at.
        value.second.costEstimate?.let { collector.emit(it) }
    }
}
