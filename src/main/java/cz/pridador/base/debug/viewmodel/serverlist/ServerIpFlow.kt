package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.debug.viewmodel.serverlist.usecase.ChangeIpAddressUseCase.ChangeIpAddressParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
internal class ServerIpFlow(
	private val source: Flow<Pair<ServerListIntent, ServerListViewState>>,
) : Flow<ChangeIpAddressParams> {

	/**
	 * Converts each pair into ChangeIpAddressParams. The source must already be limited to
	 * OnIpAddressChanged intents.
	 */
	override suspend fun collect(collector: FlowCollector<ChangeIpAddressParams>) {
		source.collect(ServerIpMapCollector(collector))
	}
}
