/*
 * Wraps a source flow so that each collection filters it through SecondIntentFilterCollector,
 * letting only OnViewInitialized pairs reach the collector.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecondIntentFilterFlow(
    private val source: Flow<Pair<ViewEvent, *>>
) : Flow<Pair<ViewEvent, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<ViewEvent, *>>): Unit =
        source.collect(SecondIntentFilterCollector(collector))
}
