/*
 * Wraps each upstream value in OnInfoClicked and forwards it downstream.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.dialog.model.SelectableItemWithInfo
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.FlowCollector

public class SelectableInfoFlowCollector<T>(private val collector: FlowCollector<FastOrderAction.OnInfoClicked>): FlowCollector<T> {

    /**
     * A null value, or one that is not a SelectableItemWithInfo, makes the cast throw and ends the
     * collection.
     */
    override suspend fun emit(value: T) = collector.emit(FastOrderAction.OnInfoClicked(value as SelectableItemWithInfo))

}
