/*
 * Wraps a flow so its collector receives only Pair values whose first element is
 * AudioAction.OnPlayingSpeedPicked.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecondMessageFilterFlow(private val flow: Flow<Any?>) : Flow<Any?> {
	override suspend fun collect(collector: FlowCollector<Any?>) {
		flow.collect(SecondMessageFilterCollector(collector))
	}
}
