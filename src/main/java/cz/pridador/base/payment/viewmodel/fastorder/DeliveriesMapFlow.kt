/*
 * Flow that, when collected, turns every upstream action-and-state pair into the state's full
 * delivery list, ignoring the action and emitting an empty list when the state has no options.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.payment.model.fastorder.data.FastOrderDelivery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * DeliveriesMapFlow — Maps intent (Pair<Action, State>) to list of FastOrderDelivery.
 */
class DeliveriesMapFlow(
    private val upstream: Flow<Pair<FastOrderAction, FastOrderViewState>>,
) : Flow<List<FastOrderDelivery>> {
    override suspend fun collect(collector: FlowCollector<List<FastOrderDelivery>>) {
        upstream.collect(DeliveriesMapCollector(collector))
    }
}
