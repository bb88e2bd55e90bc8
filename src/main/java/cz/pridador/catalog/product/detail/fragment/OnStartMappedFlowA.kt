/*
 * Maps a Unit flow to ScreenStarted actions by collecting source through OnStartMappedCollectorA.
 * Each Unit becomes one action, and the flow completes when source does.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnStartMappedFlowA(
    private val source: Flow<Unit>,
) : Flow<ProductDetailAction.ScreenStarted> {
    override suspend fun collect(
        collector: FlowCollector<ProductDetailAction.ScreenStarted>,
    ) {
        source.collect(OnStartMappedCollectorA(collector))
    }
}
