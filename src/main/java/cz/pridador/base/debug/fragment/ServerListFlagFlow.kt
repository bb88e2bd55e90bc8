/*
 * Turns every upstream emission, whatever its value and including null, into the single
 * ServerListIntent.EventReceived. Only the fact and timing of an emission reach downstream.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServerListFlagFlow(
    private val flow: Flow<Any?>,
) : Flow<ServerListIntent.EventReceived?> {

    override suspend fun collect(collector: FlowCollector<ServerListIntent.EventReceived?>) {
        flow.collect(ServerListFlagMapCollector(collector))
    }

    class ServerListFlagMapCollector(private val collector: FlowCollector<ServerListIntent.EventReceived?>) :
        FlowCollector<Any?> {
        /**
         * The input value is ignored, and each upstream emission produces exactly one downstream
         * emission.
         */
        override suspend fun emit(value: Any?) = collector.emit(ServerListIntent.EventReceived)
    }

}
