/*
 * Passes only the action/state pairs whose action is OnDeliverySelected on to the downstream
 * collector, and drops all other pairs.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.FlowCollector

class FirstTypeFilterCollector(
    private val downstream: FlowCollector<Pair<FastOrderAction, FastOrderViewState>>,
) : FlowCollector<Pair<FastOrderAction, FastOrderViewState>> {
    override suspend fun emit(value: Pair<FastOrderAction, FastOrderViewState>) {
        // This checks only the type, so the action's contents are not inspected.
        if (value.first is FastOrderAction.OnDeliverySelected) {
            downstream.emit(value)
        }
    }
}
