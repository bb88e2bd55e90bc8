/*
 * Forwards a pair downstream only when its first component is a ReviewAction.Loaded. All other
 * pairs are dropped without emitting.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.FlowCollector

internal class IntentTypeFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Destructuring needs the value to be a Pair, and any other type throws
        // ClassCastException.
        val (action, _) = value as Pair<*, *>
        if (action is ReviewAction.Loaded) {
            collector.emit(value)
        }
    }
}
