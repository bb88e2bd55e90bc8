/*
 * Flow adapter that turns (action, state) pairs into text input data by collecting the upstream
 * through a TextStateCollector whenever collect is called.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.catalog.detail.review.viewmodel.write.usecase.ChangeFormUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TextStateFlow(private val upstream: Flow<Pair<ReviewAction, DetailWriteReviewViewState>>) : Flow<ChangeFormUseCase.InputChangedData<String>> {
    override suspend fun collect(collector: FlowCollector<ChangeFormUseCase.InputChangedData<String>>) {
        upstream.collect(TextStateCollector(collector))
    }
}
