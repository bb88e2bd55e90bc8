/*
 * Cold flow that, on each collect, wraps the downstream collector in a LoadIntentFilterCollector,
 * so only OnArticleLinkClicked pairs get through.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadIntentFilterFlow<T>(
    private val upstream: Flow<Pair<ViewEvent, LocalTitleViewState>>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(LoadIntentFilterCollector(collector))
    }
}
