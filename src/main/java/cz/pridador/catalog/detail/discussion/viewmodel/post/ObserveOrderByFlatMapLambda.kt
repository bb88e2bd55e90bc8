/*
 * Forwards every state modifier that StateFlowMapper builds from the repository's orderBy flow
 * into the collector, and suspends until that mapped flow completes.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun ObserveOrderByFlatMapLambda(
    viewModel: DiscussionPostViewModel,
    collector: FlowCollector<StateModifier<DiscussionPostListViewState>>,
    value: Any?,
) = collector.emitAll(
    StateFlowMapper(
        viewModel.repository.orderBy,
        viewModel
    )
)
