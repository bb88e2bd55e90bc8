package cz.pridador.catalog.detail.discussion.viewmodel.post

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the pairs whose action is a toggle click.
class ToggleActionFilterFlow(private val source: Flow<Pair<*, *>>) : Flow<Pair<*, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        // Other pairs are dropped silently; a matching pair is emitted as the same instance.
        source.collect { action ->
            if (action.component1() is PostAction.ToggleClicked) {
                collector.emit(action)
            }
        }
    }
}
