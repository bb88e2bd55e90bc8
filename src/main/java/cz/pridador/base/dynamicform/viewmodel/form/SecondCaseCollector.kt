/*
 * Passes on only the pairs whose event is OnViewInitialized. All other events are dropped without
 * notice.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import kotlinx.coroutines.flow.FlowCollector

fun interface SecondCaseCollector<T> : FlowCollector<Pair<FormEvent, T>> {
    override suspend fun emit(value: Pair<FormEvent, T>)
}
/**
 * Accepted pairs reach the wrapped collector unchanged, and the call suspends while it handles
 * them.
 */
fun <T> SecondCaseCollector(collector: FlowCollector<Pair<FormEvent, T>>): SecondCaseCollector<T> = SecondCaseCollector<T> { value ->
    when (value.first) {
        is FormEvent.OnViewInitialized -> collector.emit(value)
        else -> {
            // Empty case
        }
    }
}
