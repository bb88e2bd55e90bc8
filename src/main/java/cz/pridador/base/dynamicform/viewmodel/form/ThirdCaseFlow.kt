/*
 * Narrows an upstream flow of event pairs to date-click events by collecting it through
 * ThirdCaseCollector.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun interface ThirdCaseFlow<T> : Flow<Pair<FormEvent, T>> {
    override suspend fun collect(collector: FlowCollector<Pair<FormEvent, T>>)
}
/**
 * Upstream is only read once collect is called, and each call collects it again.
 */
fun <T> ThirdCaseFlow(upstream: Flow<Pair<FormEvent, T>>): ThirdCaseFlow<T> = ThirdCaseFlow<T> { downstream ->
    upstream.collect(ThirdCaseCollector(downstream))
}
