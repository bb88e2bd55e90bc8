/*
 * Passes a Pair value on only when its first element is AccountViewEvent.OnItemClicked; a value
 * that is not a Pair makes the cast throw ClassCastException.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ItemFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val action = (value as Pair<*, *>).first
        if (action is AccountViewEvent.OnItemClicked) {
            collector.emit(value)
        }
    }
}
