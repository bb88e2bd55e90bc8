/*
 * Presents a Unit signal flow as RefreshRequested actions; each collect call collects source anew
 * through EmptyStateCollector and ends when source ends.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction.RefreshRequested
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmptyStateFlow(private val source: Flow<Unit>) :
    Flow<RefreshRequested> {
    override suspend fun collect(collector: FlowCollector<RefreshRequested>) {
        val mapEmptyStateCollector = EmptyStateCollector(collector)
        source.collect(mapEmptyStateCollector)
    }
}
