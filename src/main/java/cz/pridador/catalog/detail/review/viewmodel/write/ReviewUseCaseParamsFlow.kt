/*
 * Adapts a flow of (action, state) pairs into a flow of rating parameters. Each collect collects
 * the upstream through a new ReviewUseCaseParamsCollector.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.catalog.detail.review.viewmodel.write.usecase.SendRatingFormUseCase.SendRating
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReviewUseCaseParamsFlow(
    private val flow: Flow<Pair<ReviewAction, DetailWriteReviewViewState>>,
) : Flow<SendRating> {
    override suspend fun collect(collector: FlowCollector<SendRating>) {
        flow.collect(ReviewUseCaseParamsCollector(collector))
    }
}
