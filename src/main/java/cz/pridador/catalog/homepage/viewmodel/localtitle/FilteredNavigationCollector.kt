/*
 * Passes an event pair downstream unchanged when its event is OnProductListScrollChanged; all
 * other pairs are silently dropped.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.FlowCollector

class FilteredNavigationCollector(
    private val downstream: FlowCollector<Pair<ViewEvent, *>>,
) : FlowCollector<Pair<ViewEvent, *>> {
    override suspend fun emit(value: Pair<ViewEvent, *>) {
        if (value.first is ViewEvent.OnProductListScrollChanged) downstream.emit(value)
    }
}
