/*
 * Maps each upstream (action, state) pair to form input data that carries the changed text and the
 * current loaded content, then forwards that data to the wrapped collector.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.detail.review.viewmodel.write.usecase.ChangeFormUseCase
import kotlinx.coroutines.flow.FlowCollector

class TextStateCollector(private val collector: FlowCollector<ChangeFormUseCase.InputChangedData<String>>) : FlowCollector<Pair<ReviewAction, DetailWriteReviewViewState>> {
    override suspend fun emit(value: Pair<ReviewAction, DetailWriteReviewViewState>) {
        // Both casts here throw ClassCastException unless the action is TextChanged and
        // contentState is DataResult.Success, so upstream must only pass such pairs.
        val inputData = (value.first as ReviewAction.TextChanged).text
        collector.emit(ChangeFormUseCase.InputChangedData(inputData, value.second.contentState as DataResult.Success))
    }
}
