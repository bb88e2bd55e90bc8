package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.debug.viewmodel.serverlist.usecase.ChangePortUseCase.ChangePortParams
import kotlinx.coroutines.flow.FlowCollector

internal class ServerPortMapCollector<T : Any?>(
	private val collector: FlowCollector<ChangePortParams>
) : FlowCollector<T> {

	/**
	 * Expects only OnPortChanged intents. Any other intent throws ClassCastException, and the state
	 * half is unused.
	 */
	override suspend fun emit(value: T) {
		val (intent, _) = value as Pair<*, *>
		intent as ServerListIntent.OnPortChanged
		collector.emit(
			ChangePortParams(
				serverDisplayName = intent.serverDisplayName,
				port = intent.port,
			)
		)
	}
}
