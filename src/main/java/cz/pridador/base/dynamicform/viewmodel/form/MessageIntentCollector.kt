/*
 * Forwards to the wrapped collector only Pair values whose first element is
 * FormEvent.OnTimeValuePicked; other pairs are dropped, and non-Pair values throw
 * ClassCastException.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import kotlinx.coroutines.flow.FlowCollector

class MessageIntentCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(
        value: T,
    ) {
        if ((value as Pair<*, *>).first is FormEvent.OnTimeValuePicked) {
            collector.emit(value)
        }
    }
}
