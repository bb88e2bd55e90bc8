/*
 * Wraps a flow of pairs so that collectors receive only the pairs whose first element is an
 * OnViewInitialized intent. The filtering runs again on each collection.
 */
package cz.pridador.base.settings.viewmodel.locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EventFilteringFlow(
    private val source: Flow<Pair<*, *>>
) : Flow<Pair<*, *>> {

    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        source.collect(EventFilteringCollector(collector))
    }

    class EventFilteringCollector(
        private val collector: FlowCollector<Pair<*, *>>
    ) : FlowCollector<Pair<*, *>> {

        override suspend fun emit(value: Pair<*, *>) {
            // Any other first element, null included, is dropped without being forwarded.
            if (value.first is LocaleIntent.OnViewInitialized) collector.emit(value)
        }
    }
}
