package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.catalog.detail.review.viewmodel.write.DetailWriteReviewViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each view state of [flow] to its submit-rating-only flag, skipping states without it. */
class SubmitRatingFlow(
    private val flow: Flow<DetailWriteReviewViewState>
) : Flow<Boolean> {
    /**
     * Exceptions from the source or the downstream collector propagate out of this call unchanged.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(SubmitRatingCollector(collector))
    }

}
