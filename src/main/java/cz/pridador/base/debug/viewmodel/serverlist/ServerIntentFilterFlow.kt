/*
 * Wraps an upstream flow of (intent, state) pairs and, when collected, forwards unchanged only the
 * pairs whose intent is OnDomainForAllServersChanged.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
internal class ServerIntentFilterFlow(
	private val source: Flow<Pair<ServerListIntent, ServerListViewState>>,
) : Flow<Pair<ServerListIntent, ServerListViewState>> {

	override suspend fun collect(collector: FlowCollector<Pair<ServerListIntent, ServerListViewState>>) {
		// Each call to collect starts a fresh collection of the source.
		source.collect(ServerIntentFilterCollector(collector))
	}
}
