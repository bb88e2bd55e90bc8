/*
 * Forwards to the wrapped collector only Pair values whose first element is
 * FormEvent.OnDateValuePicked; other pairs are dropped, and non-Pair values throw
 * ClassCastException.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import kotlinx.coroutines.flow.FlowCollector

class EventIntentCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(
        value: T,
    ) {
        if ((value as Pair<*, *>).first is FormEvent.OnDateValuePicked) {
            collector.emit(value)
        }
    }
}
