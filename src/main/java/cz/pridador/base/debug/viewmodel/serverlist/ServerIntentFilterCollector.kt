/*
 * Passes each pair downstream unchanged when its intent is OnDomainForAllServersChanged and
 * silently drops the rest; a value that is not a Pair throws ClassCastException.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.flow.FlowCollector

internal class ServerIntentFilterCollector<T : Any?>(
	private val collector: FlowCollector<T>
) : FlowCollector<T> {

	override suspend fun emit(value: T) {
		val (intent, _) = value as Pair<*, *>
		if (intent is ServerListIntent.OnDomainForAllServersChanged) {
			collector.emit(value)
		}
	}
}
