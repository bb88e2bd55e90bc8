/*
 * Turns a Unit signal flow into BackPressed actions, one per upstream emission, by collecting
 * upstream through OnStartSignalCollector on each collect call.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnStartSignalFlow(
    private val upstream: Flow<Unit>,
) : Flow<ProductListAction.BackPressed> {
    override suspend fun collect(collector: FlowCollector<ProductListAction.BackPressed>) {
        upstream.collect(OnStartSignalCollector(collector))
    }
}
