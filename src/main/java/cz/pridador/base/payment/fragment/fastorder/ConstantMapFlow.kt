/*
 * Turns every element of the source flow into the single OnConfirmClicked action, whatever its
 * value, so the output emits exactly as often as the source.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConstantMapFlow(private val source: Flow<Any?>) : Flow<FastOrderAction.OnConfirmClicked> {

    override suspend fun collect(
        collector: FlowCollector<FastOrderAction.OnConfirmClicked>
    ) = source.collect(ConstantMapCollector(collector))

    class ConstantMapCollector<T>(
        private val collector: FlowCollector<FastOrderAction.OnConfirmClicked>
    ) : FlowCollector<T> {

        override suspend fun emit(
            value: T
        ) =
            collector.emit(FastOrderAction.OnConfirmClicked)
    }
}
