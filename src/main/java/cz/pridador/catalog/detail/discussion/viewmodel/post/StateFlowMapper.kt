/*
 * Adapts a flow of untyped values into state modifiers by collecting it through
 * ObserveOrderByMapEmitter, together with the downstream collector and view model.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateFlowMapper(
    private val flow: Flow<Any>,
    private val viewModel: DiscussionPostViewModel,
) : Flow<StateModifier<DiscussionPostListViewState>> {

    override suspend fun collect(collector: FlowCollector<StateModifier<DiscussionPostListViewState>>) {
        // Each collect call builds a fresh emitter and starts a new collection of the source flow.
        flow.collect(ObserveOrderByMapEmitter(collector, viewModel))
    }
}
