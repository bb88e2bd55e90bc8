/*
 * Passes on the review params held in the state half of each (action, state) pair. Pairs whose
 * state has no params are skipped, and the action is never read.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.catalog.detail.review.model.DetailReviewParams
import kotlinx.coroutines.flow.FlowCollector

class ReviewParamsCollector<T>(
    private val collector: FlowCollector<DetailReviewParams>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val (_, currentState) = value as Pair<ReviewAction, DetailWriteReviewViewState>
        val result = currentState.params
        if (result != null) {
            collector.emit(result)
        }
    }
}
