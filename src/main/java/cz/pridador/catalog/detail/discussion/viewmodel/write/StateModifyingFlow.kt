/*
 * Turns any source flow into a flow of state modifiers, where every upstream value yields one
 * modifier built by viewModel.stateModifier around ResetErrorModifier, which sets the finish
 * command.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateModifyingFlow<T>(
    private val source: Flow<T>,
    private val viewModel: DiscussionWritePostViewModel,
) : Flow<StateModifier<DiscussionWriteViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<DiscussionWriteViewState>>) {
        // Upstream values are never inspected, so only how many arrive matters.
        source.collect(
            collector = StateModifyingCollector(
                collector = collector,
                viewModel = viewModel,
            ),
        )
    }
}
