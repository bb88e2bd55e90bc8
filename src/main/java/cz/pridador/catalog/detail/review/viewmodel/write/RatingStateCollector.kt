/*
 * Maps each upstream (action, state) pair to form input data that carries the new rating and the
 * current loaded content, then forwards that data to the wrapped collector.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.detail.review.viewmodel.write.usecase.ChangeFormUseCase
import kotlinx.coroutines.flow.FlowCollector

class RatingStateCollector(private val collector: FlowCollector<ChangeFormUseCase.InputChangedData<Float>>) : FlowCollector<Pair<ReviewAction, DetailWriteReviewViewState>> {
    override suspend fun emit(value: Pair<ReviewAction, DetailWriteReviewViewState>) {
        // Both casts here throw ClassCastException unless the action is RatingChanged and
        // contentState is DataResult.Success, so upstream must only pass such pairs.
        val inputData = (value.first as ReviewAction.RatingChanged).rating
        collector.emit(ChangeFormUseCase.InputChangedData(inputData, value.second.contentState as DataResult.Success))
    }
}
