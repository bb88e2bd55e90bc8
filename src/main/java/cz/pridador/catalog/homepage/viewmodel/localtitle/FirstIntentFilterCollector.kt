/*
 * Passes a ViewEvent pair downstream only when its event is OnBuyProductClicked, and drops every
 * other pair without emitting anything.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.FlowCollector

class FirstIntentFilterCollector(
    private val collector: FlowCollector<Pair<ViewEvent, *>>
) : FlowCollector<Pair<ViewEvent, *>> {
    override suspend fun emit(value: Pair<ViewEvent, *>) {
        if (value.first is ViewEvent.OnBuyProductClicked) {
            collector.emit(value)
        }
    }
}
