/*
 * Maps a Unit flow to Triggered actions by collecting source through OnStartMappedCollectorC. Each
 * Unit becomes one action, and the flow ends with source.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnStartMappedFlowC(
    private val source: Flow<Unit>,
) : Flow<ProductDetailAction.Triggered> {
    override suspend fun collect(
        collector: FlowCollector<ProductDetailAction.Triggered>,
    ) {
        source.collect(OnStartMappedCollectorC(collector))
    }
}
