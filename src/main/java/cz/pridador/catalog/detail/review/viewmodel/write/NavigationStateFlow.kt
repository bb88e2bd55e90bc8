package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Upstream is untyped; every value must be a NavCommand, or collection fails with
 * ClassCastException.
 */
class NavigationStateFlow(
    private val flow: Flow<Any?>,
    private val viewModel: WriteReviewViewModel
) : Flow<StateModifier<DetailWriteReviewViewState>> {

    // Maps each navigation command to a state modifier that stores it
    override suspend fun collect(collector: FlowCollector<StateModifier<DetailWriteReviewViewState>>) {
        flow.collect(NavigationStateCollector<Any?>(collector, viewModel))
    }
}
