/*
 * Filters a pair stream to view-initialized actions, lazily. Each collect creates a
 * ViewInitializedIntentFilterCollector around the downstream collector and then collects the
 * source.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ViewInitializedIntentFilterFlow(
    private val source: Flow<Pair<ProductListAction, ProductListViewState>>
) : Flow<Pair<ProductListAction, ProductListViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<ProductListAction, ProductListViewState>>) {
        source.collect(ViewInitializedIntentFilterCollector(collector))
    }

}
