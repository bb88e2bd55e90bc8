/*
 * Acts as a collector of OrderByState values and, for each one, sends a state modifier downstream
 * that copies that ordering into the view state's orderBy field.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.catalog.detail.discussion.model.data.OrderByState
import kotlinx.coroutines.flow.FlowCollector

private class ObserveOrderByMapEmitter(
    private val collector: FlowCollector<StateModifier<DiscussionPostListViewState>>,
    private val viewModel: DiscussionPostViewModel,
) : FlowCollector<OrderByState> {
    override suspend fun emit(value: OrderByState) {
        // The value is captured in a local so the modifier's lambda holds this exact ordering.
        val state = value
        val modifier = viewModel.stateModifier { viewState ->
            viewState.copy(orderBy = state)
        }
        // Emitting suspends until the downstream collector takes the modifier, so ordering changes
        // go on one at a time, in arrival order.
        collector.emit(modifier)
    }
}
