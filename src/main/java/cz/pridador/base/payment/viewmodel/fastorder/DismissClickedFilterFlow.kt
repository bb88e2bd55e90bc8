package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps only OnDismissed pairs; every collect subscribes to upstream again from the start.
 */
class DismissClickedFilterFlow(private val upstream: Flow<Pair<FastOrderAction, FastOrderViewState>>) : Flow<Pair<FastOrderAction, FastOrderViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<FastOrderAction, FastOrderViewState>>) {
        upstream.collect(DismissClickedFilterCollector(collector))
    }
}
