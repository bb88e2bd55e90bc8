/*
 * Collector that forwards only pairs whose event is ViewEvent.OnFavouriteClicked, passing the
 * whole event-and-state pair downstream and dropping all other events.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.FlowCollector

class IntentFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<Pair<ViewEvent, LocalTitleViewState>> {
    override suspend fun emit(value: Pair<ViewEvent, LocalTitleViewState>) {
        if (value.first is ViewEvent.OnFavouriteClicked) collector.emit(value as T)
    }
}
