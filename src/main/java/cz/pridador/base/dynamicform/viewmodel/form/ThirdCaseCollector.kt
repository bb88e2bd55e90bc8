/*
 * Passes on only the pairs whose event is OnDateValueClicked. All other events are discarded
 * silently.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import kotlinx.coroutines.flow.FlowCollector

fun interface ThirdCaseCollector<T> : FlowCollector<Pair<FormEvent, T>> {
    override suspend fun emit(value: Pair<FormEvent, T>)
}
/**
 * Matching pairs go to the wrapped collector unchanged, and the call suspends until that
 * collector's emit returns.
 */
fun <T> ThirdCaseCollector(collector: FlowCollector<Pair<FormEvent, T>>): ThirdCaseCollector<T> = ThirdCaseCollector<T> { value ->
    when (value.first) {
        is FormEvent.OnDateValueClicked -> collector.emit(value)
        else -> {
            // Empty case
        }
    }
}
