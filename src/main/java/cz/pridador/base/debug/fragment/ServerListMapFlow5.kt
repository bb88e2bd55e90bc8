/*
 * Nothing runs until collect is called; each call collects the upstream Unit flow anew, and
 * ServerListMapCollector5 turns every element into SingletonEventFour for the caller's collector.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServerListMapFlow5(
    private val flow: Flow<Unit>
) : Flow<ServerListIntent.SingletonEventFour> {
    override suspend fun collect(collector: FlowCollector<ServerListIntent.SingletonEventFour>) {
        flow.collect(
            ServerListMapCollector5(collector)
        )
    }
}
