/*
 * Wraps each upstream navigation command in a SetNavCommandStateModifier, passes it through the
 * view model's stateModifier and emits the result downstream.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

internal class NavCommandMapCollector<T>(
    private val collector: FlowCollector<StateModifier<DetailReviewListViewState>>,
    private val viewModel: DetailReviewListViewModel
) : FlowCollector<T> {
    /**
     * Any value that is not a NavCommand fails the cast and throws.
     */
    override suspend fun emit(value: T) {
        collector.emit(
            viewModel.stateModifier(
                stateModifier = SetNavCommandStateModifier(command = value as NavCommand)
            )
        )
    }
}
