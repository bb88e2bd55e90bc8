/*
 * Exposes a source flow of cancel-download intent pairs as audiobook ids by wrapping each
 * collector in FirstAudiobookIdEmitter.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstAudiobookIdFlow(private val source: Flow<Any>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(FirstAudiobookIdEmitter(collector))
    }
}
