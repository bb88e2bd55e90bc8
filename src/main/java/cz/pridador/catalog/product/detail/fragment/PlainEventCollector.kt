/*
 * Replaces each Unit signal with the single PlainEvent object, so downstream receives one
 * PlainEvent for each upstream emission.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.PlainEvent
import kotlinx.coroutines.flow.FlowCollector

class PlainEventCollector<T>(
    private val collector: FlowCollector<PlainEvent>
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(PlainEvent)
    }
}
