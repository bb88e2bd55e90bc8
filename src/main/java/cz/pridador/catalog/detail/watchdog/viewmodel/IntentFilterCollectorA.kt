/*
 * Passes a pair on only when its first element is a DismissIntent. A null or other first element
 * is dropped.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class IntentFilterCollectorA(
    private val collector: FlowCollector<Pair<*, *>>,
) : FlowCollector<Pair<*, *>> {

    override suspend fun emit(value: Pair<*, *>) {
        if (value.first is DismissIntent) {
            collector.emit(value)
        }
    }
}
