/*
 * Passes a ViewEvent pair downstream only when its event is OnViewInitialized, and silently drops
 * pairs that carry any other event.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.FlowCollector

class SecondIntentFilterCollector(
    private val collector: FlowCollector<Pair<ViewEvent, *>>
) : FlowCollector<Pair<ViewEvent, *>> {
    override suspend fun emit(value: Pair<ViewEvent, *>) {
        if (value.first is ViewEvent.OnViewInitialized) {
            collector.emit(value)
        }
    }
}
