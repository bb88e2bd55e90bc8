/*
 * Wraps each upstream SelectableItemWithInfo in an OnInfoClicked event, the same way
 * OnStartMap4Collector does.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.dialog.model.SelectableItemWithInfo
import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderEvent
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMap7Collector<T>(
    private val collector: FlowCollector<AfterOrderEvent.OnInfoClicked>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value of any other type makes this cast throw ClassCastException.
        value as SelectableItemWithInfo
        collector.emit(AfterOrderEvent.OnInfoClicked(value))
    }
}
