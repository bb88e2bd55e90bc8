/*
 * Cold flow that converts Unit signals into PlainEvent actions by collecting upstream through a
 * new PlainEventCollector on each collect call.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.PlainEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlainEventFlow(
    private val upstream: Flow<Unit>
) : Flow<PlainEvent> {
    override suspend fun collect(collector: FlowCollector<PlainEvent>) {
        upstream.collect(PlainEventCollector<Unit>(collector))
    }
}
