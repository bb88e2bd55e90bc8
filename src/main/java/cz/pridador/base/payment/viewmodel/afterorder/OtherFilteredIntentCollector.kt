/*
 * Passes downstream only the event pairs whose event is `OnPaymentCardClicked`, using an `is`
 * check. All other pairs are discarded.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import kotlinx.coroutines.flow.FlowCollector

internal class OtherFilteredIntentCollector<T>(
    private val collector: FlowCollector<Pair<AfterOrderEvent, T>>
) : FlowCollector<Pair<AfterOrderEvent, T>> {
    override suspend fun emit(value: Pair<AfterOrderEvent, T>) {
        if (value.first is AfterOrderEvent.OnPaymentCardClicked) {
            collector.emit(value)
        }
    }
}
