/*
 * Collector that passes on only pairs whose event is ViewEvent.OnArticleLinkClicked, keeping the
 * event and state together and dropping all other events.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.FlowCollector

class LoadIntentFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<Pair<ViewEvent, LocalTitleViewState>> {
    override suspend fun emit(value: Pair<ViewEvent, LocalTitleViewState>) {
        if (value.first is ViewEvent.OnArticleLinkClicked) collector.emit(value as T)
    }
}
