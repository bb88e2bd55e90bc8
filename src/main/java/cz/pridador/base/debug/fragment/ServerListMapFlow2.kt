/*
 * Nothing runs until collect is called; each call collects the upstream Unit flow anew, and
 * ServerListMapCollector2 turns every element into SingletonEventThree for the caller's collector.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServerListMapFlow2(
    private val flow: Flow<Unit>
) : Flow<ServerListIntent.SingletonEventThree> {
    override suspend fun collect(collector: FlowCollector<ServerListIntent.SingletonEventThree>) {
        flow.collect(
            ServerListMapCollector2(collector)
        )
    }
}
