/*
 * Cold flow that, on each collect, runs the upstream through an IntentFilterCollector so only
 * OnFavouriteClicked pairs reach the collector.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFilterFlow2<T>(
    private val upstream: Flow<Pair<ViewEvent, LocalTitleViewState>>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(IntentFilterCollector(collector))
    }
}
