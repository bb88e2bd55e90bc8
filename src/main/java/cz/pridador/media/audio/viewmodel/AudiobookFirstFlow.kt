/*
 * Wraps a flow of event/state pairs so that collecting it yields the audiobook id of each
 * OnViewInitialized event, through AudiobookFirstCollector.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudiobookFirstFlow(private val source: Flow<Pair<AudioViewEvent, AudiobookDetailViewState>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(AudiobookFirstCollector(collector))
    }
}
