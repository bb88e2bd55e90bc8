/*
 * Maps a Unit flow to RefreshIntent actions by collecting source through OnStartMappedCollectorB.
 * Each Unit becomes one action, and the flow completes when source does.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnStartMappedFlowB(
    private val source: Flow<Unit>,
) : Flow<ProductDetailAction.RefreshIntent> {
    override suspend fun collect(
        collector: FlowCollector<ProductDetailAction.RefreshIntent>,
    ) {
        source.collect(OnStartMappedCollectorB(collector))
    }
}
