/*
 * Passes on only the form events whose first element is an OnBooleanValueToggled event. All other
 * pairs are dropped silently, and nothing is buffered or retried.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import kotlinx.coroutines.flow.FlowCollector

fun interface FirstCaseCollector<T> : FlowCollector<Pair<FormEvent, T>> {
    override suspend fun emit(value: Pair<FormEvent, T>)
}
/**
 * Each accepted pair goes unchanged to the wrapped collector, so the call suspends for as long as
 * the downstream emit does.
 */
fun <T> FirstCaseCollector(collector: FlowCollector<Pair<FormEvent, T>>): FirstCaseCollector<T> = FirstCaseCollector<T> { value ->
    when (value.first) {
        is FormEvent.OnBooleanValueToggled -> collector.emit(value)
        else -> {
            // Empty case
        }
    }
}
