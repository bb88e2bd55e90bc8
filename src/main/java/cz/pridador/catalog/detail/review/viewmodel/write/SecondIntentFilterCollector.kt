/*
 * Forwards only pairs whose first element is ReviewAction.Dismissed.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.FlowCollector

class SecondIntentFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A non-Pair value throws ClassCastException here; other actions are silently dropped.
        when ((value as Pair<*, *>).first) {
            is ReviewAction.Dismissed -> {
                collector.emit(value)
            }
        }
    }
}
