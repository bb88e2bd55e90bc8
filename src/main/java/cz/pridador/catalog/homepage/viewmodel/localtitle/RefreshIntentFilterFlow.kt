/*
 * Cold flow that filters the upstream on each collect with a RefreshIntentFilterCollector, so only
 * OnViewInitialized pairs reach the collector.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshIntentFilterFlow<T>(
    private val upstream: Flow<Pair<ViewEvent, LocalTitleViewState>>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(RefreshIntentFilterCollector(collector))
    }
}
