/*
 * Maps each Unit? signal from the upstream flow, null included, to the single
 * ServerListIntent.ActionClicked, with one downstream emission per upstream emission.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServerListFlow(
    private val flow: Flow<Unit?>,
) : Flow<ServerListIntent.ActionClicked?> {
    override suspend fun collect(collector: FlowCollector<ServerListIntent.ActionClicked?>) {
        flow.collect(ServerListMapCollector(collector))
    }

    class ServerListMapCollector(private val collector: FlowCollector<ServerListIntent.ActionClicked?>) :
        FlowCollector<Unit?> {
        /**
         * The value is ignored. While the downstream emit suspends, the upstream flow is held
         * back.
         */
        override suspend fun emit(value: Unit?) = collector.emit(ServerListIntent.ActionClicked)
    }
}
