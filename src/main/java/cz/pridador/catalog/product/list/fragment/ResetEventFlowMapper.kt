/*
 * Turns each Unit signal from the wrapped flow into the OnApplyClicked action. Every collect call
 * collects the source afresh through ResetEventFlowCollector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.param.ParamAction.OnApplyClicked
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResetEventFlowMapper(
    private val flow: Flow<Unit>
) : Flow<OnApplyClicked> {

    override suspend fun collect(collector: FlowCollector<OnApplyClicked>) {
        flow.collect(ResetEventFlowCollector(collector))
    }

    class ResetEventFlowCollector(
        private val collector: FlowCollector<OnApplyClicked>
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // The incoming Unit is ignored, and each signal yields the same OnApplyClicked
            // instance.
            collector.emit(OnApplyClicked)
        }
    }

}
