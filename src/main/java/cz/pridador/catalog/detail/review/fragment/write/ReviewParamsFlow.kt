package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.catalog.detail.review.model.DetailReviewParams
import cz.pridador.catalog.detail.review.viewmodel.write.DetailWriteReviewViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each view state of [flow] to its review params, skipping states without them. */
class ReviewParamsFlow(
    private val flow: Flow<DetailWriteReviewViewState>
) : Flow<DetailReviewParams> {
    /**
     * Runs in the caller's coroutine, so cancelling that collection also stops reading the source.
     */
    override suspend fun collect(collector: FlowCollector<DetailReviewParams>) {
        flow.collect(ReviewParamsCollector(collector))
    }

}
