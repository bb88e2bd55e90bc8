/*
 * Flow that narrows the source to OnPlayTrackClicked pairs by collecting it through
 * FilterByIntentTypeCollector; each collect call starts a new collection of the source.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterByIntentTypeFlow(private val source: Flow<Pair<AudioViewEvent, AudiobookDetailViewState>>) : Flow<Pair<AudioViewEvent, AudiobookDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<AudioViewEvent, AudiobookDetailViewState>>) {
        source.collect(FilterByIntentTypeCollector(collector))
    }
}
