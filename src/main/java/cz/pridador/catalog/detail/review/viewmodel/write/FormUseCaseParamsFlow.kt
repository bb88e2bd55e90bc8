/*
 * Adapts a flow of (action, state) pairs into a flow of send-review parameters. Each collect runs
 * the upstream through a new FormUseCaseParamsCollector, which skips incomplete states.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.catalog.detail.review.viewmodel.write.usecase.SendReviewFormUseCase.SendReview as SendReviewParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FormUseCaseParamsFlow(
    private val flow: Flow<Pair<ReviewAction, DetailWriteReviewViewState>>,
) : Flow<SendReviewParams> {
    override suspend fun collect(collector: FlowCollector<SendReviewParams>) {
        flow.collect(FormUseCaseParamsCollector(collector))
    }
}
