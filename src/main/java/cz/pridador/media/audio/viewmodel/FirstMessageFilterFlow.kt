/*
 * Wraps a flow so its collector receives only Pair values whose first element is
 * AudioAction.PlayClicked.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstMessageFilterFlow(private val flow: Flow<Any?>) : Flow<Any?> {
	override suspend fun collect(collector: FlowCollector<Any?>) {
		flow.collect(FirstMessageFilterCollector(collector))
	}
}
