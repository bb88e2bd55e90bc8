/*
 * Wraps a flow of initialization action and state pairs. Its collectors receive only the pairs
 * ProcessedIntentFilterCollector lets through, in their original order.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentFilterFlow(
    private val upstream: Flow<Pair<ProductListAction.OnViewInitialized, ProductListViewState>>
) : Flow<Pair<ProductListAction.OnViewInitialized, ProductListViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<ProductListAction.OnViewInitialized, ProductListViewState>>) =
        upstream.collect(ProcessedIntentFilterCollector(collector))
}
