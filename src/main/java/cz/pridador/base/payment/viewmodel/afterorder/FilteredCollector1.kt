/*
 * Passes through only event and state pairs whose event is Dismissed and drops all others.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredCollector1(
    private val collector: FlowCollector<Pair<AfterOrderEvent, AfterOrderPaymentViewState>>,
) : FlowCollector<Pair<AfterOrderEvent, AfterOrderPaymentViewState>> {

    /**
     * The pair is forwarded as is, so downstream still sees the state alongside the event.
     */
    override suspend fun emit(value: Pair<AfterOrderEvent, AfterOrderPaymentViewState>) {
        if (value.first is AfterOrderEvent.Dismissed) {
            collector.emit(value)
        }
    }
}
