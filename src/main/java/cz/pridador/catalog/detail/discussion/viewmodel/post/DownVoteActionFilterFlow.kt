package cz.pridador.catalog.detail.discussion.viewmodel.post

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the pairs whose action is a thumb-down click.
class DownVoteActionFilterFlow(private val source: Flow<Pair<*, *>>) : Flow<Pair<*, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        source.collect { action ->
            if (action.component1() is PostAction.ThumbDownClicked) {
                collector.emit(action)
            }
        }
    }
}
