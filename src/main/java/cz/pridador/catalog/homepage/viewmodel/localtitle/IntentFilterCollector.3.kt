/*
 * Forwards unchanged only the Pairs whose first element is a catalog button click, and drops every
 * other value.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.FlowCollector

class IntentFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if ((value as Pair<*, *>).first is ViewEvent.OnCatalogButtonClicked) downstream.emit(value)
    }
}
