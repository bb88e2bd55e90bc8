/*
 * Wraps an upstream so that each collection delivers only cancel-download intents, with their
 * states, through a new IntentFilterCollector.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFilterFlow(private val upstream: Flow<Pair<MviIntent, AudiobookDetailViewState>>) : Flow<Pair<MviIntent, AudiobookDetailViewState>> {

	override suspend fun collect(collector: FlowCollector<Pair<MviIntent, AudiobookDetailViewState>>) {
		upstream.collect(IntentFilterCollector(collector))
	}
}
