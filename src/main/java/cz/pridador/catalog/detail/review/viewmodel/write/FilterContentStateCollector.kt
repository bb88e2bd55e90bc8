/*
 * Passes a rating-change pair on to the wrapped collector only when the paired state's
 * contentState is DataResult.Success; for any other content state nothing is emitted.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.catalog.detail.review.viewmodel.write.ReviewAction.RatingChanged
import cz.pridador.base.utils.mvi.DataResult
import kotlinx.coroutines.flow.FlowCollector

class FilterContentStateCollector(
    private val collector: FlowCollector<Pair<RatingChanged, DetailWriteReviewViewState>>
) : FlowCollector<Pair<RatingChanged, DetailWriteReviewViewState>> {
    override suspend fun emit(value: Pair<RatingChanged, DetailWriteReviewViewState>) = when {
        // The whole pair is forwarded unchanged, and only its state half is read.
        value.second.contentState is DataResult.Success -> collector.emit(value)
        else -> Unit
    }
}
