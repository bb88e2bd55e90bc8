/*
 * Forwards to the wrapped collector only Pair values whose first element is an OnRetryClicked
 * event, and drops the rest.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class PlaybackIntentFilterCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as Pair<*, *>).first is AudioViewEvent.OnRetryClicked) {

            downstream.emit(value)
        }
    }
}
