/*
 * Flow over intent/state pairs that yields only those whose intent is a cancel-download click, by
 * collecting the source through IntentFilterCollector.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFilterFlow(private val source: Flow<Pair<AudiobookDetailIntent, AudiobookLibraryViewState>>) : Flow<Pair<AudiobookDetailIntent, AudiobookLibraryViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<AudiobookDetailIntent, AudiobookLibraryViewState>>) {
        source.collect(IntentFilterCollector(collector))
    }
}
