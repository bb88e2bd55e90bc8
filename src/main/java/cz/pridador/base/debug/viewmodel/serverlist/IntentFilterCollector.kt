/*
 * Collector that passes a pair on only when its first element is an OnDomainChanged intent,
 * dropping all others.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.flow.FlowCollector

class IntentFilterCollector(
    private val collector: FlowCollector<Pair<*, *>>
) : FlowCollector<Pair<*, *>> {

    override suspend fun emit(value: Pair<*, *>) {
        if (value.first is ServerListIntent.OnDomainChanged) {
            collector.emit(value)
        }
    }

}
