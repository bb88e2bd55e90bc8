/*
 * Forwards only values whose Pair first element is an OnShareClicked event and drops all others.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.FlowCollector

internal class PrimaryIntentFilterCollector<T : Any> internal constructor(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A match is forwarded as the whole Pair, and a value that is not a Pair throws
        // ClassCastException.
        if ((value as Pair<*, *>).first is ViewEvent.OnShareClicked) {
            downstream.emit(value)
        }
    }
}
