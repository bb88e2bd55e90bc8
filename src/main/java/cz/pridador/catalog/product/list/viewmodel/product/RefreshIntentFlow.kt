/*
 * Narrows the action/state flow to view-initialized pairs by putting RefreshIntentCollector around
 * each downstream collector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshIntentFlow(
    private val flow: Flow<Pair<ProductListAction, ProductListViewState>>,
) : Flow<Pair<ProductListAction, ProductListViewState>>{
    /**
     * Every collect call collects upstream again, and no state is shared between collections.
     */
    override suspend fun collect(collector: FlowCollector<Pair<ProductListAction, ProductListViewState>>) {
        flow.collect(
            RefreshIntentCollector(collector),
        )
    }
}
