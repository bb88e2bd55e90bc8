package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.debug.viewmodel.serverlist.usecase.ChangeIpAddressUseCase.ChangeIpAddressParams
import kotlinx.coroutines.flow.FlowCollector

internal class ServerIpMapCollector<T : Any?>(
	private val collector: FlowCollector<ChangeIpAddressParams>
) : FlowCollector<T> {

	/**
	 * Only OnIpAddressChanged intents may arrive here. Other intents throw ClassCastException, and
	 * the paired state is discarded.
	 */
	override suspend fun emit(value: T) {
		val (intent, _) = value as Pair<*, *>
		intent as ServerListIntent.OnIpAddressChanged
		collector.emit(
			ChangeIpAddressParams(
				serverDisplayName = intent.serverDisplayName,
				ipAddress = intent.ipAddress,
			)
		)
	}
}
