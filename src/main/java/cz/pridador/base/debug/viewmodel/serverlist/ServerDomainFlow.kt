package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.debug.viewmodel.serverlist.usecase.ChangeDomainUseCase.ChangeDomainParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
internal class ServerDomainFlow(
	private val source: Flow<Pair<ServerListIntent, ServerListViewState>>,
) : Flow<ChangeDomainParams> {

	/**
	 * Converts each upstream pair into ChangeDomainParams. The source must carry only
	 * OnDomainChanged intents, because the collector casts each one.
	 */
	override suspend fun collect(collector: FlowCollector<ChangeDomainParams>) {
		source.collect(ServerDomainMapCollector(collector))
	}
}
