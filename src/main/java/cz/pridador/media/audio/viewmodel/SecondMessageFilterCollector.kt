package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only pairs whose first element is [AudioAction.OnPlayingSpeedPicked].
 */
class SecondMessageFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		// A value that is not a Pair throws ClassCastException; other actions are dropped.
		if ((value as Pair<*, *>).first is AudioAction.OnPlayingSpeedPicked) {
			collector.emit(value)
		}
	}
}
