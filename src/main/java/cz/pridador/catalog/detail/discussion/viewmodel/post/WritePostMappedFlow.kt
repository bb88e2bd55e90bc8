/*
 * Maps each string from the source flow to a state modifier that stores the navigator's write-post
 * command for that string in navCommand. Each collect call collects the source anew and emits one
 * modifier per string, in the order the strings arrive.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.utils.mvi.StateModifier
import discussion.DiscussionNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class WritePostMappedFlow(
    private val source: Flow<String>,
    private val viewModel: DiscussionPostViewModel,
    private val navigator: DiscussionNavigator,
) : Flow<StateModifier<DiscussionPostListViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<DiscussionPostListViewState>>) {
        // Each string is handed unchanged to discussionWritePost, so an empty string is passed
        // through as it is.
        source.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // Only navCommand changes, so the rest of the state keeps its current values.
                val modifier = viewModel.stateModifier { state ->
                    state.copy(navCommand = navigator.discussionWritePost(value))
                }
                // Emitting suspends until downstream takes the modifier, so the next string is not
                // read before then.
                collector.emit(modifier)
            }
        })
    }
}
