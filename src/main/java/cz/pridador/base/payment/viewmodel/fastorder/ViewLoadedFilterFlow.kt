/*
 * Cold flow that passes on only view-loaded action/state pairs.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewLoadedFilterFlow(private val upstream: Flow<Pair<FastOrderAction, FastOrderViewState>>) : Flow<Pair<FastOrderAction, FastOrderViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<FastOrderAction, FastOrderViewState>>) {
        // Upstream runs in the caller's coroutine, so cancelling this collect also stops upstream.
        upstream.collect(ViewLoadedFilterCollector(collector))
    }
}
