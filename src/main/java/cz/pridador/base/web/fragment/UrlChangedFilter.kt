/*
 * Passes on only WebClientEvent.OnUrlChanged values and drops all others, so collectors that cast
 * to that type receive nothing else.
 */
package cz.pridador.base.web.fragment

import cz.pridador.base.web.model.data.WebClientEvent
import kotlinx.coroutines.flow.FlowCollector

class UrlChangedFilter(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is WebClientEvent.OnUrlChanged) {
            downstream.emit(value)
        }
    }
}
