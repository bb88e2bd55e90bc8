/*
 * Forwards only those Pair values whose first element is AccountViewEvent.Empty to the wrapped
 * collector, dropping all others.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ChoiceFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val action = (value as Pair<*, *>).first
        if (action is AccountViewEvent.Empty) {
            collector.emit(value)
        }
    }
}
