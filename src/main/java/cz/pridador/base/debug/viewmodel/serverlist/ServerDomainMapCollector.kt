package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.debug.viewmodel.serverlist.usecase.ChangeDomainUseCase.ChangeDomainParams
import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
internal class ServerDomainMapCollector<T : Any?>(
	private val collector: FlowCollector<ChangeDomainParams>
) : FlowCollector<T> {

	/**
	 * Only OnDomainChanged intents may reach this collector: any other value or intent type throws
	 * ClassCastException. The paired state is ignored.
	 */
	override suspend fun emit(value: T) {
		val (intent, _) = value as Pair<*, *>
		intent as ServerListIntent.OnDomainChanged
		collector.emit(
			ChangeDomainParams(
				serverDisplayName = intent.serverDisplayName,
				domain = intent.domain,
			)
		)
	}
}
