/*
 * Maps each event pair to the audiobook id carried by its first element.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class IdMappingCollector(private val collector: FlowCollector<Int>) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        // The first element must be OnViewInitialized, or the cast throws ClassCastException.
        collector.emit((value.first as AudioViewEvent.OnViewInitialized).audiobookId)
    }
}
