/*
 * Collector that forwards a pair only when its first element is a SingletonEventOne intent; other
 * pairs are dropped.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.flow.FlowCollector

class FourthIntentFilterCollector(
    private val collector: FlowCollector<Pair<*, *>>
) : FlowCollector<Pair<*, *>> {

    override suspend fun emit(value: Pair<*, *>) {
        if (value.first is ServerListIntent.SingletonEventOne) {
            collector.emit(value)
        }
    }

}
