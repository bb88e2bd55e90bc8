/*
 * Collector that replaces each Unit? value it receives with ServerListIntent.ItemClicked and
 * forwards it to the wrapped collector.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import kotlinx.coroutines.flow.FlowCollector

class ServerListObjectMapCollector(private val collector: FlowCollector<ServerListIntent.ItemClicked?>) :
    FlowCollector<Unit?> {
    override suspend fun emit(value: Unit?) = collector.emit(ServerListIntent.ItemClicked)
}
