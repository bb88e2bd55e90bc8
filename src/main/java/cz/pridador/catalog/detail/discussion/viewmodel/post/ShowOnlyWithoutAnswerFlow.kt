/*
 * Turns each Boolean emitted by the source flow into a view-model state modifier that sets
 * showOnlyWithoutAnswer to that value.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowOnlyWithoutAnswerFlow(
    private val flow: Flow<Boolean>,
    private val viewModel: DiscussionPostViewModel,
) : Flow<StateModifier<DiscussionPostListViewState>> {

    override suspend fun collect(collector: FlowCollector<StateModifier<DiscussionPostListViewState>>) {
        // The mapping runs once per collection, so every collector triggers its own subscription
        // to the source flow.
        flow.collect(ShowOnlyWithoutAnswerMapper(collector, viewModel))
    }
}
