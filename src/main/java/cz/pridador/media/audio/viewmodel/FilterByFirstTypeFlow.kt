/*
 * Flow that collects the source through FilterByFirstTypeCollector, so only OnViewInitialized
 * pairs reach the collector; each collect call starts a new collection of the source.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterByFirstTypeFlow(private val source: Flow<Pair<AudioViewEvent, AudiobookDetailViewState>>) : Flow<Pair<AudioViewEvent, AudiobookDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<AudioViewEvent, AudiobookDetailViewState>>) {
        source.collect(FilterByFirstTypeCollector(collector))
    }
}
