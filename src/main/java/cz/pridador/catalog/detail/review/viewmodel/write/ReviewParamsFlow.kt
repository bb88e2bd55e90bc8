/*
 * Exposes the non-null review params from a flow of (action, state) pairs. Each collect collects
 * the upstream through a new ReviewParamsCollector.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.catalog.detail.review.model.DetailReviewParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReviewParamsFlow(private val flow: Flow<Pair<ReviewAction, DetailWriteReviewViewState>>) :
    Flow<DetailReviewParams> {
    override suspend fun collect(collector: FlowCollector<DetailReviewParams>) {
        flow.collect(ReviewParamsCollector(collector))
    }
}
