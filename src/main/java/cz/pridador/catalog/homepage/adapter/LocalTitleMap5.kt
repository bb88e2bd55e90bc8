/*
 * Maps an upstream product flow to buy-clicked view events, one per product in upstream order.
 * Each collect starts a new collection of the upstream through the nested collector, which wraps
 * and forwards every item.
 */
package cz.pridador.catalog.homepage.adapter

import cz.pridador.catalog.homepage.model.data.HomepageProduct
import cz.pridador.catalog.homepage.viewmodel.localtitle.ViewEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocalTitleMap5(
    private val upstream: Flow<HomepageProduct>
): Flow<ViewEvent.OnBuyProductClicked> {

    override suspend fun collect(collector: FlowCollector<ViewEvent.OnBuyProductClicked>) {
        upstream.collect(LocalTitleMap5Collector(collector))
    }

    class LocalTitleMap5Collector<T>(
        private val collector: FlowCollector<ViewEvent.OnBuyProductClicked>
    ): FlowCollector<T> {

        override suspend fun emit(value: T) {
            // The generic parameter hides the product type, so the cast restores it before
            // wrapping the product in the event.
            collector.emit(ViewEvent.OnBuyProductClicked(value as HomepageProduct))
        }
    }

}
