package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.payment.model.fastorder.data.FastOrderDelivery
import kotlinx.coroutines.flow.FlowCollector

/**
 * DeliveriesMapCollector — Maps Pair<Action, State> to the state's deliveries,
 * or an empty list when there are no options.
 */
class DeliveriesMapCollector(
    private val collector: FlowCollector<List<FastOrderDelivery>>,
) : FlowCollector<Pair<FastOrderAction, FastOrderViewState>> {
    override suspend fun emit(value: Pair<FastOrderAction, FastOrderViewState>) {
        // Null options give an empty list. Downstream therefore always gets a list for every
        // intent, whatever its action.
        collector.emit(value.second.options?.allDeliveries ?: emptyList())
    }
}
