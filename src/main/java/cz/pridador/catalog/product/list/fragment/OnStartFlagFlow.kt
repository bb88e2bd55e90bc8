/*
 * Turns a Unit signal flow into LoadMoreRequested actions, one per upstream emission. Collecting
 * it collects upstream through OnStartFlagCollector, so nothing runs until it is collected.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartFlagFlow(
    private val upstream: Flow<Unit>,
) : Flow<ProductListAction.LoadMoreRequested> {
    override suspend fun collect(collector: FlowCollector<ProductListAction.LoadMoreRequested>) {
        upstream.collect(OnStartFlagCollector(collector))
    }
}
