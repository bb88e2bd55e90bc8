/*
 * Converts each selected-domain event into a per-server or an all-servers domain intent, and drops
 * events that carry no payload.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.model.SelectedDebugDomain
import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import cz.pridador.base.utils.mvi.Event
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the selected domain from [Event] to a [ServerListIntent] and pushes it into [collector].
 */
internal class DomainMappingCollector(private val collector: FlowCollector<ServerListIntent>)
    : FlowCollector<Event<out Any?>> {

    /**
     * A null asEvent skips emission. A non-null payload that is not a SelectedDebugDomain makes
     * the cast throw.
     */
    override suspend fun emit(value: Event<out Any?>) {
        (value.asEvent as SelectedDebugDomain?)?.run {
            when {
                // A named server targets just that server. With serverName null, the domain
                // applies to every server.
                serverName != null -> ServerListIntent.OnDomainChanged(serverName, domain)
                else -> ServerListIntent.OnDomainForAllServersChanged(domain)
            }
        }?.let {
            collector.emit(it)
        }
    }
}
