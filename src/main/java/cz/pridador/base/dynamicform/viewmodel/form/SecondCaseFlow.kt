/*
 * Restricts an upstream flow of event pairs to view-initialization events by collecting it through
 * SecondCaseCollector.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun interface SecondCaseFlow<T> : Flow<Pair<FormEvent, T>> {
    override suspend fun collect(collector: FlowCollector<Pair<FormEvent, T>>)
}
/**
 * Each collect call starts a separate upstream collection in the caller's coroutine.
 */
fun <T> SecondCaseFlow(upstream: Flow<Pair<FormEvent, T>>): SecondCaseFlow<T> = SecondCaseFlow<T> { downstream ->
    upstream.collect(SecondCaseCollector(downstream))
}
