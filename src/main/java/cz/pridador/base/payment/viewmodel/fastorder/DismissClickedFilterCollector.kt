/*
 * Passes on only pairs whose action is OnDismissed.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.FlowCollector

class DismissClickedFilterCollector(private val collector: FlowCollector<Pair<FastOrderAction, FastOrderViewState>>) : FlowCollector<Pair<FastOrderAction, FastOrderViewState>> {
    override suspend fun emit(value: Pair<FastOrderAction, FastOrderViewState>) {
        // Other actions are dropped silently, and matching pairs go on unchanged with their state.
        if (value.first is FastOrderAction.OnDismissed) {
            collector.emit(value)
        }
    }
}
