/*
 * Passes a pair to the wrapped collector only when its intent is SingletonEventFour and drops
 * every other pair.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.flow.FlowCollector

internal class FilteringFlowCollectorC(
    private val collector: FlowCollector<Pair<ServerListIntent, *>>,
) : FlowCollector<Pair<ServerListIntent, *>> {
    override suspend fun emit(value: Pair<ServerListIntent, *>) {
        // Only the first element is checked, and the second is forwarded as it is.
        if (value.first is ServerListIntent.SingletonEventFour) {
            collector.emit(value)
        }
    }
}
