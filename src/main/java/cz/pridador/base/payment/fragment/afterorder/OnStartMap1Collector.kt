/*
 * Maps each upstream Unit to an OnConfirmClicked event built from the fragment's ids, then emits
 * it downstream.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderEvent
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMap1Collector<T>(
    private val collector: FlowCollector<AfterOrderEvent.OnConfirmClicked>,
    private val fragment: AfterOrderPaymentFragment,
) : FlowCollector<T> {

    /**
     * The ids are read from the fragment for each value, not when the collector is built, so every
     * event carries their values at that moment.
     */
    override suspend fun emit(value: T) {
        value as Unit
        collector.emit(AfterOrderEvent.OnConfirmClicked(fragment.orderId, fragment.invoiceId, 1))
    }
}
