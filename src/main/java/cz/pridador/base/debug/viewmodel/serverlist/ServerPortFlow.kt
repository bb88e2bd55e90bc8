package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.debug.viewmodel.serverlist.usecase.ChangePortUseCase.ChangePortParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
internal class ServerPortFlow(
	private val source: Flow<Pair<ServerListIntent, ServerListViewState>>,
) : Flow<ChangePortParams> {

	/**
	 * Converts each pair into ChangePortParams. The source must contain only OnPortChanged intents,
	 * or collection throws.
	 */
	override suspend fun collect(collector: FlowCollector<ChangePortParams>) {
		source.collect(ServerPortMapCollector(collector))
	}
}
