/*
 * Flow of intent/state pairs limited to play clicks; each collect call collects the source through
 * a new FilteredIntentCollector.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredIntentFlow2(
    private val source: Flow<Pair<AudiobookDetailIntent, AudiobookDetailState>>,
) : Flow<Pair<AudiobookDetailIntent, AudiobookDetailState>> {

    override suspend fun collect(collector: FlowCollector<Pair<AudiobookDetailIntent, AudiobookDetailState>>) {
        source.collect(FilteredIntentCollector(collector))
    }
}
