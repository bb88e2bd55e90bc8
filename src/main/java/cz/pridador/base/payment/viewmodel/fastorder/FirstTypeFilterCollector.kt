/*
 * Passes on unchanged only the pairs whose action is OnCloseClicked and drops every other action,
 * so the downstream collector sees close clicks alone.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.FlowCollector

internal class FirstTypeFilterCollector(
    private val collector: FlowCollector<Pair<FastOrderAction, FastOrderViewState>>
) : FlowCollector<Pair<FastOrderAction, FastOrderViewState>> {
    override suspend fun emit(value: Pair<FastOrderAction, FastOrderViewState>) {
        if (value.first is FastOrderAction.OnCloseClicked) collector.emit(value)
    }
}
