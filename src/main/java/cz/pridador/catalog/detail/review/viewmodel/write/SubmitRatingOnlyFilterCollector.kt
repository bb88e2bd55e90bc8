/*
 * Forwards a pair only when its view state's submitRatingOnly equals true; any other value drops
 * the pair.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.FlowCollector

class SubmitRatingOnlyFilterCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if ((value as Pair<*, DetailWriteReviewViewState>).second.submitRatingOnly == true) {
            downstream.emit(value)
        }
    }
}
