/*
 * Passes on unchanged only the pairs whose action is OnViewLoaded and drops all others, so the
 * downstream collector reacts to view loading alone.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.FlowCollector

internal class SecondTypeFilterCollector(
    private val collector: FlowCollector<Pair<FastOrderAction, FastOrderViewState>>
) : FlowCollector<Pair<FastOrderAction, FastOrderViewState>> {
    override suspend fun emit(value: Pair<FastOrderAction, FastOrderViewState>) {
        if (value.first is FastOrderAction.OnViewLoaded) collector.emit(value)
    }
}
