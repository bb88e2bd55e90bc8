/*
 * Hands each collection of the source to an IntentTypeCollector wrapping the downstream collector,
 * so the downstream receives only what that collector emits.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PassThroughFlow(private val source: Flow<Pair<FastOrderAction, FastOrderViewState>>) : Flow<Pair<FastOrderAction, FastOrderViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<FastOrderAction, FastOrderViewState>>) {
        source.collect(IntentTypeCollector(collector))
    }
}
