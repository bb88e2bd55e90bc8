/*
 * Passes on only the form events whose first element is an OnIntegerValueChanged event. All other
 * pairs are dropped silently.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import kotlinx.coroutines.flow.FlowCollector

fun interface FourthCaseCollector<T> : FlowCollector<Pair<FormEvent, T>> {
    override suspend fun emit(value: Pair<FormEvent, T>)
}
/**
 * Matching pairs are forwarded as they are, with no copy or change, and the call suspends until
 * the downstream collector returns.
 */
fun <T> FourthCaseCollector(collector: FlowCollector<Pair<FormEvent, T>>): FourthCaseCollector<T> = FourthCaseCollector<T> { value ->
    when (value.first) {
        is FormEvent.OnIntegerValueChanged -> collector.emit(value)
        else -> {
            // Empty case
        }
    }
}
