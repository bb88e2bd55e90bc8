/*
 * Each collection routes upstream values through a new FourthIntentFilterCollector, so collectors
 * receive only OnDownloadAudiobookClicked pairs.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FourthIntentFilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(FourthIntentFilterCollector(collector))
    }
}
