package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom flow collector that passes only pairs whose first element is a [ReviewAction.RatingChanged]
 */
class ActionFilterCollector<in T>(private val collector: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every value must be a Pair: anything else throws ClassCastException here instead of
        // being dropped.
        val first = (value as Pair<*, *>).first
        if (first is ReviewAction.RatingChanged) {
            collector.emit(value)
        }
    }

}
