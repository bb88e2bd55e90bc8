/*
 * Narrows an upstream flow of event pairs to integer-change events by collecting it through
 * FourthCaseCollector.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun interface FourthCaseFlow<T> : Flow<Pair<FormEvent, T>> {
    override suspend fun collect(collector: FlowCollector<Pair<FormEvent, T>>)
}
/**
 * Nothing is read from upstream until collect is called, and each call collects upstream anew.
 */
fun <T> FourthCaseFlow(upstream: Flow<Pair<FormEvent, T>>): FourthCaseFlow<T> = FourthCaseFlow<T> { downstream ->
    upstream.collect(FourthCaseCollector(downstream))
}
