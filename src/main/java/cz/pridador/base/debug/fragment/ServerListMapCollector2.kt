/*
 * Turns each Unit value from an upstream flow into the ServerListIntent.SingletonEventThree value
 * and passes it to the wrapped collector, suspending until that collector returns.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import kotlinx.coroutines.flow.FlowCollector

class ServerListMapCollector2(
    private val collector: FlowCollector<ServerListIntent.SingletonEventThree>
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val intent = ServerListIntent.SingletonEventThree
        collector.emit(
            intent
        )
    }
}
