/*
 * Turns each (intent, state) pair into ChangeHeaderParams, built from the intent's server name and
 * header, and emits it downstream; the state half is discarded.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.debug.viewmodel.serverlist.usecase.ChangeHeaderUseCase.ChangeHeaderParams
import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
internal class ServerHeaderMapCollector<T : Any?>(
	private val collector: FlowCollector<ChangeHeaderParams>
) : FlowCollector<T> {

	override suspend fun emit(value: T) {
		val (intent, _) = value as Pair<*, *>
		// Any other intent type throws ClassCastException here.
		intent as ServerListIntent.OnHeaderChanged
		collector.emit(
			ChangeHeaderParams(
				serverDisplayName = intent.serverDisplayName,
				header = intent.header,
			)
		)
	}
}
