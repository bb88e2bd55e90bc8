/*
 * Wraps an event-and-state pair flow so that each collection sends upstream emissions through a
 * FilteredCollector2 built around the caller's collector.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WrappingFlow(
    private val flow: Flow<Pair<AfterOrderEvent, AfterOrderPaymentViewState>>
) : Flow<Pair<AfterOrderEvent, AfterOrderPaymentViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<AfterOrderEvent, AfterOrderPaymentViewState>>) {
        flow.collect(FilteredCollector2(collector))
    }
}
