/*
 * Forwards a Pair downstream only when its first element is OnRefreshClicked, drops other pairs,
 * and non-Pair values throw ClassCastException.
 */
package cz.pridador.base.paymentcard.viewmodel.list

import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedRefreshClickedIntentCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if ((value as Pair<*, *>).first is PaymentCardListAction.OnRefreshClicked) {
            collector.emit(value)
        }
    }
}
