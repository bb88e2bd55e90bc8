/*
 * Wraps a flow so that only Pair values whose first element is a ReviewAction.RatingChanged reach
 * the collector.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom flow that decorates upstream with [ActionFilterCollector].
 */
class ActionFilterFlow<T>(private val source: Flow<T>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // Every upstream value must be a Pair, because the wrapper casts each one.
        source.collect(ActionFilterCollector(collector))
    }

}
