/*
 * Narrows a flow of event pairs to product clicks by collecting the source through a
 * FilteredNotificationCollector around the downstream collector.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredNotificationFlow(
    private val source: Flow<Pair<ViewEvent, *>>,
) : Flow<Pair<ViewEvent, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<ViewEvent, *>>) {
        source.collect(FilteredNotificationCollector(collector))
    }
}
