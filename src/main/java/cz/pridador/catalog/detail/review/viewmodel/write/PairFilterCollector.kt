/*
 * Forwards a pair only when its action is ReviewAction.OnViewInitialized and drops the rest, while
 * a value that is not a Pair throws ClassCastException.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.FlowCollector

class PairFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Pair<ReviewAction, DetailWriteReviewViewState>
        if (value.first is ReviewAction.OnViewInitialized) {
            collector.emit(value)
        }
    }
}
