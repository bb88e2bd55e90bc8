/*
 * Passes downstream only Pair values whose first element is a DiscussionWriteEvent.Cancel and
 * drops every other value.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import kotlinx.coroutines.flow.FlowCollector

class IntentFilteringCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each value must be a Pair, or this cast throws ClassCastException.
        val (type, _) = value as Pair<*, *>
        if (type is DiscussionWriteEvent.Cancel) {
            collector.emit(value)
        }
    }

}
