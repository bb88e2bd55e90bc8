/*
 * Turns a flow of events into server-list domain intents.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import cz.pridador.base.utils.mvi.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DomainEventsFlow(private val source: Flow<Event<out Any?>>) : Flow<ServerListIntent> {

    /**
     * DomainMappingCollector does the mapping and filtering, and a new one is created for each
     * collect call.
     */
    override suspend fun collect(collector: FlowCollector<ServerListIntent>) =
        source.collect(DomainMappingCollector(collector))

}
