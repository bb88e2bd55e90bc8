package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every upstream value to a state modifier built from [StateClearModifier].
 */
class StateMappingCollector<in T>(
    private val collector: FlowCollector<StateModifier<DetailWriteReviewViewState>>,
    private val viewModel: WriteReviewViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The upstream value is ignored, so every emission, duplicates included, yields one
        // finish-screen modifier.
        collector.emit(viewModel.stateModifier(stateModifier = StateClearModifier))
    }

}
