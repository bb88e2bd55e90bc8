package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom flow collector that passes only pairs whose first element is a [ReviewAction.AnonymChanged]
 */
class BasicFilterCollector<in T>(private val collector: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A non-Pair value throws ClassCastException; pairs with any other first element are
        // dropped without emitting.
        val first = (value as Pair<*, *>).first
        if (first is ReviewAction.AnonymChanged) {
            collector.emit(value)
        }
    }
}
