/*
 * Turns each product from the upstream flow into an increase-amount view event, one per product
 * and in the same order. Each collect starts a new collection of the upstream through the nested
 * collector, which does the wrapping.
 */
package cz.pridador.catalog.homepage.adapter

import cz.pridador.catalog.homepage.model.data.HomepageProduct
import cz.pridador.catalog.homepage.viewmodel.localtitle.ViewEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocalTitleMap6(
    private val upstream: Flow<HomepageProduct>
): Flow<ViewEvent.OnIncreaseProductAmountClicked> {

    override suspend fun collect(collector: FlowCollector<ViewEvent.OnIncreaseProductAmountClicked>) {
        // Suspends until the upstream finishes, and an exception from either side ends this call.
        upstream.collect(LocalTitleMap6Collector(collector))
    }

    class LocalTitleMap6Collector<T>(
        private val collector: FlowCollector<ViewEvent.OnIncreaseProductAmountClicked>
    ): FlowCollector<T> {

        override suspend fun emit(value: T) {
            collector.emit(ViewEvent.OnIncreaseProductAmountClicked(value as HomepageProduct))
        }
    }

}
