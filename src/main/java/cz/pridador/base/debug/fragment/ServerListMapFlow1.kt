/*
 * Nothing runs until collect is called; each call collects the upstream Flow<Any?> anew through a
 * ServerListObjectMapCollector that wraps the caller's collector of SingletonEventTwo values.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServerListMapFlow1(
    private val flow: Flow<Any?>
) : Flow<ServerListIntent.SingletonEventTwo> {
    override suspend fun collect(collector: FlowCollector<ServerListIntent.SingletonEventTwo>) {
        flow.collect(
            ServerListObjectMapCollector(collector)
        )
    }
}
