/*
 * Forwards only values whose first Pair element is an OnPaymentCardClicked action. Each value must
 * be a Pair, or the cast throws.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.FlowCollector

class IntentFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as Pair<*, *>).first is FastOrderAction.OnPaymentCardClicked) {
            this.collector.emit(value)
        }
    }
}
