package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlatMapLatestAction(
    private val viewModel: DiscussionPostViewModel,
) {

    // Switches to the latest "show only without answer" flow, mapped to state modifiers
    suspend operator fun invoke(
        collector: FlowCollector<StateModifier<DiscussionPostListViewState>>,
        value: Any?,
    ) {
        // The incoming value is ignored; emitAll suspends, forwarding each modifier until the
        // repository flow completes.
        collector.emitAll(
            ShowOnlyWithoutAnswerFlow(viewModel.repository.showOnlyWithoutAnswer, viewModel)
        )
    }
}
