/*
 * Flow adapter that turns (action, state) pairs into rating input data by collecting the upstream
 * through a RatingStateCollector; no upstream work starts until collect is called.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.catalog.detail.review.viewmodel.write.usecase.ChangeFormUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RatingStateFlow(private val upstream: Flow<Pair<ReviewAction, DetailWriteReviewViewState>>) : Flow<ChangeFormUseCase.InputChangedData<Float>> {
    override suspend fun collect(collector: FlowCollector<ChangeFormUseCase.InputChangedData<Float>>) {
        upstream.collect(RatingStateCollector(collector))
    }
}
