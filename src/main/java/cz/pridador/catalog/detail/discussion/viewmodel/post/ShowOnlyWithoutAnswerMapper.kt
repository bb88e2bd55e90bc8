/*
 * Maps each incoming Boolean to one state modifier built by the view model and emits it
 * downstream.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

class ShowOnlyWithoutAnswerMapper(
    private val collector: FlowCollector<StateModifier<DiscussionPostListViewState>>,
    private val viewModel: DiscussionPostViewModel,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // The lambda captures this emission's value, so a source emitting true and then false
        // yields two modifiers that set the flag in that order.
        collector.emit(
            viewModel.stateModifier { state -> SetShowOnlyWithoutAnswerState(value)(state) }
        )
    }
}
