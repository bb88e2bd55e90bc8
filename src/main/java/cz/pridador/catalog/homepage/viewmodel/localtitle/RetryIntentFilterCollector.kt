/*
 * Collector that forwards a pair when its event is a ViewEvent.NoPayloadEvent, including any
 * subtype, and drops all other events.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.FlowCollector

class RetryIntentFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<Pair<ViewEvent, LocalTitleViewState>> {
    override suspend fun emit(value: Pair<ViewEvent, LocalTitleViewState>) {
        if (value.first is ViewEvent.NoPayloadEvent) collector.emit(value as T)
    }
}
