/*
 * Maps every Unit from an upstream flow to the ServerListIntent.SingletonEventFour value and emits
 * it downstream; ServerListMapFlow5 installs this collector.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import kotlinx.coroutines.flow.FlowCollector

class ServerListMapCollector5(
    private val collector: FlowCollector<ServerListIntent.SingletonEventFour>
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val intent = ServerListIntent.SingletonEventFour
        collector.emit(
            intent
        )
    }
}
