/*
 * Collector that passes on pairs whose first element is an OnIpAddressChanged intent and silently
 * drops the rest.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.flow.FlowCollector

class ThirdIntentFilterCollector(
    private val collector: FlowCollector<Pair<*, *>>
) : FlowCollector<Pair<*, *>> {

    override suspend fun emit(value: Pair<*, *>) {
        if (value.first is ServerListIntent.OnIpAddressChanged) {
            collector.emit(value)
        }
    }

}
