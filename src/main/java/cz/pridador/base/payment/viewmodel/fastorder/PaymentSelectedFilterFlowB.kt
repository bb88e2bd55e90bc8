/*
 * Cold flow of OnPaymentSelected pairs built on PaymentSelectedFilterCollectorB.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaymentSelectedFilterFlowB(private val upstream: Flow<Pair<FastOrderAction, FastOrderViewState>>) : Flow<Pair<FastOrderAction, FastOrderViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<FastOrderAction, FastOrderViewState>>) {
        // Each collect subscribes to upstream on its own, so several collectors each run upstream
        // once.
        upstream.collect(PaymentSelectedFilterCollectorB(collector))
    }
}
