/*
 * Forwards only values whose Pair first element is an OnDailySlasherClicked event and drops all
 * others.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.FlowCollector

internal class IntentFilterCollector<T : Any> internal constructor(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The whole Pair is forwarded unchanged, and a value that is not a Pair throws
        // ClassCastException.
        if ((value as Pair<*, *>).first is ViewEvent.OnDailySlasherClicked) {
            downstream.emit(value)
        }
    }
}
