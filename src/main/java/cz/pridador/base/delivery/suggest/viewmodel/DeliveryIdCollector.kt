/*
 * Adapts a collector of ints to accept ViewInitialized-and-state pairs, forwarding only the
 * event's deliveryId and ignoring the paired view state.
 */
package cz.pridador.base.delivery.suggest.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class DeliveryIdCollector<T>(
    private val collector: FlowCollector<Int>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val (viewInitialized, _) = (value as Pair<DeliverySuggestEvent.ViewInitialized, DeliverySuggestViewState>)
        collector.emit(
            viewInitialized.deliveryId
        )
    }
}
