/*
 * Passes on each view state's submitRatingOnly flag to a Boolean collector; SubmitRatingFlow uses
 * it.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.catalog.detail.review.viewmodel.write.DetailWriteReviewViewState
import kotlinx.coroutines.flow.FlowCollector

class SubmitRatingCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<DetailWriteReviewViewState> {

    override suspend fun emit(value: DetailWriteReviewViewState) {
        // Null is skipped, while both true and false are forwarded.
        value.submitRatingOnly?.let { collector.emit(it) }
    }
}
