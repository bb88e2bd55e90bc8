package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DomainFlow(
    private val upstream: Flow<Pair<ServerListIntent, Any>>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(object : FlowCollector<Pair<ServerListIntent, Any>> {
            override suspend fun emit(value: Pair<ServerListIntent, Any>) {
                // Unchecked cast: any intent other than OnDomainForAllServersChanged throws
                // ClassCastException, so upstream must be pre-filtered to that type.
                val intent = value.first as ServerListIntent.OnDomainForAllServersChanged
                collector.emit(intent.domain)
            }
        })
    }
}
