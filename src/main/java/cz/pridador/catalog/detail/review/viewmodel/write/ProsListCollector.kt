/*
 * Turns each (ReviewAction.ProsListChanged, DetailWriteReviewViewState) pair into InputChangedData
 * that holds the new pros list and the Success content state, then emits it downstream.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.detail.review.viewmodel.write.usecase.ChangeFormUseCase
import kotlinx.coroutines.flow.FlowCollector

class ProsListCollector<T>(private val collector: FlowCollector<ChangeFormUseCase.InputChangedData<List<String>>>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Generic types are erased, so this cast only checks for a Pair; an action of another type
        // fails at the prosList access.
        value as Pair<ReviewAction.ProsListChanged, DetailWriteReviewViewState>
        collector.emit(
            ChangeFormUseCase.InputChangedData(
                value.first.prosList,
                state = value.second.contentState as DataResult.Success,
            )
        )
    }
}
