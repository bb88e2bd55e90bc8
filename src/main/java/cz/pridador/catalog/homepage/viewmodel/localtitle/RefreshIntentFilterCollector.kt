/*
 * Collector that forwards only pairs whose event is ViewEvent.OnViewInitialized, together with
 * their state, and drops every other event.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.FlowCollector

class RefreshIntentFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<Pair<ViewEvent, LocalTitleViewState>> {
    override suspend fun emit(value: Pair<ViewEvent, LocalTitleViewState>) {
        if (value.first is ViewEvent.OnViewInitialized) collector.emit(value as T)
    }
}
