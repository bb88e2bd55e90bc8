/*
 * Turns each Unit signal from the wrapped flow into the OnClearAllClicked action. Every collect
 * call collects the source afresh through ShowEventFlowCollector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.param.ParamAction.OnClearAllClicked
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowEventFlowMapper(
    private val flow: Flow<Unit>
) : Flow<OnClearAllClicked> {

    override suspend fun collect(collector: FlowCollector<OnClearAllClicked>) {
        flow.collect(ShowEventFlowCollector(collector))
    }

    class ShowEventFlowCollector(
        private val collector: FlowCollector<OnClearAllClicked>
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // The Unit value is ignored, and each signal gives the same OnClearAllClicked
            // instance.
            collector.emit(OnClearAllClicked)
        }
    }

}
