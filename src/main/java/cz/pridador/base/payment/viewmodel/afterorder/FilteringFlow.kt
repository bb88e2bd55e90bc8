/*
 * Wraps a flow of event-and-state pairs so that collecting it passes on only the pairs whose event
 * is OnViewLoaded.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteringFlow(
    private val flow: Flow<Pair<AfterOrderEvent, AfterOrderPaymentViewState>>
) : Flow<Pair<AfterOrderEvent, AfterOrderPaymentViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<AfterOrderEvent, AfterOrderPaymentViewState>>) {
        flow.collect(FilteringCollector(collector))
    }

    class FilteringCollector(
        private val collector: FlowCollector<Pair<AfterOrderEvent, AfterOrderPaymentViewState>>
    ) : FlowCollector<Pair<AfterOrderEvent, AfterOrderPaymentViewState>> {

        override suspend fun emit(pair: Pair<AfterOrderEvent, AfterOrderPaymentViewState>) {
            // Any other event is dropped here without reaching the downstream collector, and a
            // matching pair is passed on only after the downstream emit returns.
            when (pair.first) {
                is AfterOrderEvent.OnViewLoaded -> collector.emit(pair)
                else -> {}
            }
        }
    }
}
