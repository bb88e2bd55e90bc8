/*
 * Turns each Unit signal from the wrapped flow into the OnResetClicked action. Every collect call
 * collects the source afresh through HideEventFlowCollector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.param.ParamAction.OnResetClicked
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HideEventFlowMapper(
    private val flow: Flow<Unit>
) : Flow<OnResetClicked> {

    override suspend fun collect(collector: FlowCollector<OnResetClicked>) {
        flow.collect(HideEventFlowCollector(collector))
    }

    class HideEventFlowCollector(
        private val collector: FlowCollector<OnResetClicked>
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // The Unit carries nothing, so every signal yields the same OnResetClicked instance.
            collector.emit(OnResetClicked)
        }
    }

}
