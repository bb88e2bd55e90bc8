package cz.pridador.catalog.detail.discussion.viewmodel.write

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

// Replaces every upstream value with a state modifier that sets the finish command.
class StateModifyingCollector<T>(
    private val collector: FlowCollector<StateModifier<DiscussionWriteViewState>>,
    private val viewModel: DiscussionWritePostViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The upstream value is ignored, so three upstream values yield three identical modifiers.
        collector.emit(viewModel.stateModifier { ResetErrorModifier(this) })
    }
}
