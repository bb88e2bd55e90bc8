/*
 * Filtering flow: each collect wraps the downstream collector in a new FirstMatchFilterCollector,
 * so only ReloadClicked pairs from the upstream flow reach it.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FirstMatchFilterFlow(
    private val flow: Flow<Pair<ProductListAction, ProductListViewState>>,
) : Flow<Pair<ProductListAction, ProductListViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductListAction, ProductListViewState>>) {
        FirstMatchFilterCollector(collector).let { flow.collect(it) }
    }
}
