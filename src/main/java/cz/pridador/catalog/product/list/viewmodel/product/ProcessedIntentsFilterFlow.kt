package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow form of ProcessedIntentsFilterCollector; each collect applies the Pack and CommodityGroup
 * filter to the upstream.
 */
class ProcessedIntentsFilterFlow(
    private val flow: Flow<Pair<ProductListAction.ViewInitialized, ProductListViewState>>
) : Flow<Pair<ProductListAction.ViewInitialized, ProductListViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductListAction.ViewInitialized, ProductListViewState>>) {
        flow.collect(ProcessedIntentsFilterCollector(collector))
    }
}
