package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.stateModifier
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPost
import cz.pridador.catalog.detail.discussion.navigation.command.PushDiscussionPostCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DiscussionPostViewModel {
    /**
     * Filtering happens per collection: each collect wraps the given collector, so the upstream
     * flow is collected anew every time.
     */
    private class FilteredIntentFlow(
        private val upstream: Flow<Pair<Any?, Any?>>,
    ) : Flow<Pair<Any?, Any?>> {
        override suspend fun collect(collector: FlowCollector<Pair<Any?, Any?>>) {
            upstream.collect(FilteredIntentCollector(collector))
        }
    }

    // Passes on only the pairs whose first element is a FilteredIntent.
    private class FilteredIntentCollector(
        private val collector: FlowCollector<Pair<Any?, Any?>>,
    ) : FlowCollector<Pair<Any?, Any?>> {
        override suspend fun emit(value: Pair<Any?, Any?>) {
            if (value.first is DiscussionPostListViewIntent.FilteredIntent) {
                collector.emit(value)
            }
        }
    }

    private class RepliesStateFlow(
        private val upstream: Flow<Any?>,
        private val viewModel: DiscussionPostViewModel,
    ) : Flow<StateModifier<DiscussionPostListViewState>> {
        override suspend fun collect(collector: FlowCollector<StateModifier<DiscussionPostListViewState>>) {
            upstream.collect(RepliesStateCollector(collector, viewModel))
        }
    }

    private class RepliesStateCollector(
        private val collector: FlowCollector<StateModifier<DiscussionPostListViewState>>,
        private val viewModel: DiscussionPostViewModel,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // An element that is not a DiscussionPost, including null, throws ClassCastException
            // here and ends the collection.
            val post = value as DiscussionPost
            // The product id comes from the state the modifier is applied to. With no
            // productIdWithParentPost or no productId, navCommand becomes doNothing, so nothing is
            // pushed.
            val stateModifier = viewModel.stateModifier { state: DiscussionPostListViewState ->
                state.copy(
                    navCommand = state.productIdWithParentPost?.productId?.let { productId ->
                        PushDiscussionPostCommand(productId, post)
                    } ?: NavCommand.doNothing()
                )
            }
            collector.emit(stateModifier)
        }
    }
}
