/*
 * Wraps a flow of pairs so that collectors receive only pairs whose first element is
 * AudioViewEvent.OnNextClicked.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntentFilterFlow2<T>(private val flow: Flow<T>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(IntentFilterCollector(collector))
    }
}
