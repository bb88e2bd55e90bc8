/*
 * Narrows upstream values by wrapping the downstream collector per collect call; nothing is stored
 * across collections, so the flow can be collected repeatedly, each time collecting upstream
 * again.
 */
package cz.pridador.catalog.detail.misc.viewmodel.cashback

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only pairs whose first element is a [ProductCashbackAction.OnViewInitialized]. */
class ThirdIntentFilterFlow<T>(private val upstream: Flow<T>) : Flow<T> {
    class ThirdIntentFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if ((value as Pair<*, *>).first is ProductCashbackAction.OnViewInitialized) {
                // Emits the original pair unchanged, suspending until downstream returns.
                downstream.emit(value)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        this@ThirdIntentFilterFlow.upstream.collect(ThirdIntentFilterCollector(collector))
    }
}
