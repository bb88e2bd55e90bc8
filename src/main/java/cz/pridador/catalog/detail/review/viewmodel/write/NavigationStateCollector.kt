/*
 * Turns each collected navigation command into a state modifier and emits it downstream.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

class NavigationStateCollector<T>(
    private val collector: FlowCollector<StateModifier<DetailWriteReviewViewState>>,
    private val viewModel: WriteReviewViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a NavCommand throws ClassCastException here.
        collector.emit(viewModel.stateModifier(stateModifier = NavCommandStateModifier(value as NavCommand)))
    }
}
