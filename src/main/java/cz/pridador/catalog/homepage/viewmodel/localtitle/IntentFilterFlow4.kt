/*
 * Filters view-event pairs, passing on only those whose event is OnChangeItems, with the pair left
 * unchanged.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFilterFlow4(private val upstream:Flow<Pair<ViewEvent, *>>) : Flow<Pair<ViewEvent, *>> {

    override suspend fun collect(collector: FlowCollector<Pair<ViewEvent, *>>) {
        // Each collection wraps its own downstream collector, so collections share no state.
        upstream.collect(IntentFilterCollector(collector))
    }

    class IntentFilterCollector(
        private val collector: FlowCollector<Pair<ViewEvent, *>>
    ) : FlowCollector<Pair<ViewEvent, *>> {

        override suspend fun emit(value: Pair<ViewEvent, *>) {
            // Only the event is checked, never the second value.
            if (value.first is ViewEvent.OnChangeItems) {
                collector.emit(value)
            }
        }
    }
}
