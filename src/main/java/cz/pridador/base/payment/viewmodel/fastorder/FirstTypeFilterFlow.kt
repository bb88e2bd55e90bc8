/*
 * Narrows a stream of action and state pairs to close-click actions, wrapping the downstream
 * collector in a fresh FirstTypeFilterCollector on each collect call.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FirstTypeFilterFlow(
    private val source: Flow<Pair<FastOrderAction, FastOrderViewState>>
) : Flow<Pair<FastOrderAction, FastOrderViewState>> {
    override suspend fun collect(
        collector: FlowCollector<Pair<FastOrderAction, FastOrderViewState>>
    ) {
        source.collect(FirstTypeFilterCollector(collector))
    }
}
