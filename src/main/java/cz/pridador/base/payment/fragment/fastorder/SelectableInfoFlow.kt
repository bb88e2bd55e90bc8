/*
 * Wraps each element of an untyped source flow in an OnInfoClicked action, which requires every
 * element to be a SelectableItemWithInfo.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.dialog.model.SelectableItemWithInfo
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelectableInfoFlow(
    private val source: Flow<Any?>
) : Flow<FastOrderAction.OnInfoClicked> {

    override suspend fun collect(
        collector: FlowCollector<FastOrderAction.OnInfoClicked>
    ) = source.collect(SelectableInfoCollector(collector))

    class SelectableInfoCollector<T>(
        private val collector: FlowCollector<FastOrderAction.OnInfoClicked>
    ): FlowCollector<T> {

        override suspend fun emit(
            value: T
        ) =
            collector.emit(
                FastOrderAction.OnInfoClicked(value as SelectableItemWithInfo)
            )
    }
}
