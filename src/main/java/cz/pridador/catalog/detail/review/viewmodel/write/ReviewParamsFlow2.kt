/*
 * Flow adapter that turns (action, state) pairs into review parameters by collecting the upstream
 * through a ReviewParamsCollector whenever collect is called.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.catalog.detail.review.model.DetailReviewParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReviewParamsFlow2(private val upstream: Flow<Pair<ReviewAction, DetailWriteReviewViewState>>) : Flow<DetailReviewParams> {
    override suspend fun collect(collector: FlowCollector<DetailReviewParams>) {
        upstream.collect(ReviewParamsCollector(collector))
    }
}
