/*
 * Builds rating parameters from each (action, state) pair, using the form data, the changed rating
 * and the product code, and emits them downstream. A pair is dropped when the code or the data is
 * null.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.data
import cz.pridador.catalog.detail.review.viewmodel.write.usecase.SendRatingFormUseCase.SendRating
import kotlinx.coroutines.flow.FlowCollector

internal class ReviewUseCaseParamsCollector<T>(
    private val collector: FlowCollector<SendRating>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val (action, currentState) = value as Pair<ReviewAction, DetailWriteReviewViewState>
        val code = currentState.productCode
        val result = if (code != null) {
            val data = currentState.contentState.data
            if (data != null) {
                // The action must be RatingChanged. Any other action throws ClassCastException,
                // but only after both code and data were found non-null.
                val rating = (action as ReviewAction.RatingChanged).rating
                SendRating(data, rating, code)
            } else {
                null
            }
        } else {
            null
        }
        if (result != null) {
            collector.emit(result)
        }
    }
}
