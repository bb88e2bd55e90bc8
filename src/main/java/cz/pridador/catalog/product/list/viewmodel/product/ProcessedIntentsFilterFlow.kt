/*
 * Applies ProcessedIntentsFilterCollector to upstream pairs, so collectors receive only pairs
 * whose view-initialized params are a pack or a commodity group.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProcessedIntentsFilterFlow(
    private val flow: Flow<Pair<ProductListAction.OnViewInitialized, ProductListViewState>>
) : Flow<Pair<ProductListAction.OnViewInitialized, ProductListViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductListAction.OnViewInitialized, ProductListViewState>>) {
        flow.collect(ProcessedIntentsFilterCollector(collector))
    }
}
