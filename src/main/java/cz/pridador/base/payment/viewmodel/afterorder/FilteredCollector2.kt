/*
 * Passes through only event and state pairs whose event is OnPaymentClicked and drops every other
 * pair.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredCollector2(
    private val collector: FlowCollector<Pair<AfterOrderEvent, AfterOrderPaymentViewState>>,
) : FlowCollector<Pair<AfterOrderEvent, AfterOrderPaymentViewState>> {

    /**
     * Matching pairs are forwarded unchanged, so downstream may receive nothing if no such event
     * arrives.
     */
    override suspend fun emit(value: Pair<AfterOrderEvent, AfterOrderPaymentViewState>) {
        if (value.first is AfterOrderEvent.OnPaymentClicked) {
            collector.emit(value)
        }
    }
}
