/*
 * Flow of audiobook ids; each collect call collects the source again through a new
 * AudiobookIdCollector.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudiobookIdFlow2(
    private val source: Flow<Pair<AudiobookDetailIntent, AudiobookDetailState>>,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(AudiobookIdCollector(collector))
    }
}
