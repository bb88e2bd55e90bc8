/*
 * Forwards a pair unchanged only when its intent is OnCancelDownloadTrackClicked and drops all
 * others, which keeps the cast in AudiobookTrackAltCollector from failing.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviIntent
import kotlinx.coroutines.flow.FlowCollector

class IntentFilterCollector(private val downstream: FlowCollector<Pair<MviIntent, AudiobookDetailViewState>>) : FlowCollector<Pair<MviIntent, AudiobookDetailViewState>> {

	override suspend fun emit(value: Pair<MviIntent, AudiobookDetailViewState>) {
		val (intent, _) = value
		if (intent is AudioViewEvent.OnCancelDownloadTrackClicked) {
			downstream.emit(value)
		}
	}
}
