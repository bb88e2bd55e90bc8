/*
 * Wraps a source flow so that each collection sends its pairs through FirstIntentFilterCollector,
 * leaving only OnBuyProductClicked events for the collector.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstIntentFilterFlow(
    private val source: Flow<Pair<ViewEvent, *>>
) : Flow<Pair<ViewEvent, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<ViewEvent, *>>): Unit =
        source.collect(FirstIntentFilterCollector(collector))
}
