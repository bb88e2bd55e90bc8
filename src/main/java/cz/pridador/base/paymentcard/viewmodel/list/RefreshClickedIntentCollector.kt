/*
 * Forwards an action/state pair to the wrapped collector only when its first element is
 * PaymentCardListAction.OnRefreshClicked, and drops every other pair.
 */
package cz.pridador.base.paymentcard.viewmodel.list

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshClickedIntentCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast assumes every value is a Pair; any other value throws ClassCastException.
        if ((value as Pair<*, *>).first is PaymentCardListAction.OnRefreshClicked) {
            this.collector.emit(value)
        }
    }
}
