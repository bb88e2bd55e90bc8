/*
 * Forwards to the wrapped collector only Pair values whose first element is an OnPlayClicked
 * event; every other value is dropped.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class DownloadIntentFilterCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as Pair<*, *>).first is AudioViewEvent.OnPlayClicked) {
            //download filter

            downstream.emit(value)
        }
    }
}
