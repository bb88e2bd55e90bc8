/*
 * Turns each (action, state) pair into send-review parameters built from the loaded form data and
 * the product code, then emits them to the wrapped collector. A pair is dropped without emitting
 * when either value is missing.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.data
import cz.pridador.catalog.detail.review.viewmodel.write.usecase.SendReviewFormUseCase.SendReview as SendReviewParams
import kotlinx.coroutines.flow.FlowCollector

internal class FormUseCaseParamsCollector<T>(
    private val collector: FlowCollector<SendReviewParams>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Expects every value to be such a pair. The action half is ignored; only the state is
        // read.
        val (_, currentState) = value as Pair<ReviewAction, DetailWriteReviewViewState>
        val code = currentState.productCode
        val result = if (code != null) {
            val data = currentState.contentState.data
            if (data != null) {
                SendReviewParams(data, code)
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
