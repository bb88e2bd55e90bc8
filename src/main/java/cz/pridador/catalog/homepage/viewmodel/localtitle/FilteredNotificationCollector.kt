/*
 * Passes an event pair downstream unchanged when its event is OnProductClicked; all other pairs
 * are silently dropped, second value untouched.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.FlowCollector

class FilteredNotificationCollector(
    private val downstream: FlowCollector<Pair<ViewEvent, *>>,
) : FlowCollector<Pair<ViewEvent, *>> {
    override suspend fun emit(value: Pair<ViewEvent, *>) {
        if (value.first is ViewEvent.OnProductClicked) downstream.emit(value)
    }
}
