/*
 * Turns each product from the upstream flow into a favourite-clicked view event, keeping upstream
 * order. Collecting this flow starts a new collection of the upstream through the nested
 * collector, which wraps each product.
 */
package cz.pridador.catalog.homepage.adapter

import cz.pridador.catalog.homepage.model.data.HomepageProduct
import cz.pridador.catalog.homepage.viewmodel.localtitle.ViewEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocalTitleMap9(
    private val upstream: Flow<HomepageProduct>
): Flow<ViewEvent.OnFavouriteClicked> {

    override suspend fun collect(collector: FlowCollector<ViewEvent.OnFavouriteClicked>) {
        // Completes only when the upstream completes, and an exception from either side ends this
        // call.
        upstream.collect(LocalTitleMap9Collector(collector))
    }

    class LocalTitleMap9Collector<T>(
        private val collector: FlowCollector<ViewEvent.OnFavouriteClicked>
    ): FlowCollector<T> {

        override suspend fun emit(value: T) {
            collector.emit(ViewEvent.OnFavouriteClicked(value as HomepageProduct))
        }
    }

}
