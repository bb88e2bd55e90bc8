/*
 * Maps each ServerHeader from the upstream flow into a ServerListIntent.OnChangeHeaderClicked that
 * carries its server and header, emitting one intent per header.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.model.serverlist.ServerHeader
import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ServerHeaderFlow(
    private val flow: Flow<ServerHeader>,
) : Flow<ServerListIntent.OnChangeHeaderClicked?> {
    override suspend fun collect(collector: FlowCollector<ServerListIntent.OnChangeHeaderClicked?>) {
        flow.collect(ServerHeaderMapCollector(collector))
    }

    class ServerHeaderMapCollector(private val collector: FlowCollector<ServerListIntent.OnChangeHeaderClicked?>) :
        FlowCollector<ServerHeader> {
        /**
         * The third argument is fixed at 789, the same request code on which
         * ServerListEventMapCollector builds HeaderChanged from the returned form data.
         */
        override suspend fun emit(value: ServerHeader) = collector.emit(
            ServerListIntent.OnChangeHeaderClicked(
                value.server,
                value.header,
                789
            )
        )
    }
}
