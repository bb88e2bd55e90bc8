/*
 * Turns every upstream value, whatever it holds, into one state modifier that sets a
 * finish-after-transition navigation command, built through the view model's stateModifier.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom flow that decorates upstream with [StateMappingCollector].
 */
class StateMappingFlow(
    private val source: Flow<Any?>,
    private val viewModel: WriteReviewViewModel
) : Flow<StateModifier<DetailWriteReviewViewState>> {

    override suspend fun collect(collector: FlowCollector<StateModifier<DetailWriteReviewViewState>>) {
        source.collect(StateMappingCollector(collector, viewModel))
    }

}
