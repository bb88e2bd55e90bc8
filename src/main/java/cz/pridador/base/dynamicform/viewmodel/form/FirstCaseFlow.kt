/*
 * Filters an upstream flow of event pairs down to boolean-toggle events by running every upstream
 * value through FirstCaseCollector.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun interface FirstCaseFlow<T> : Flow<Pair<FormEvent, T>> {
    override suspend fun collect(collector: FlowCollector<Pair<FormEvent, T>>)
}
/**
 * Each collect call starts its own upstream collection in the caller's coroutine.
 */
fun <T> FirstCaseFlow(upstream: Flow<Pair<FormEvent, T>>): FirstCaseFlow<T> = FirstCaseFlow<T> { downstream ->
    upstream.collect(FirstCaseCollector(downstream))
}
