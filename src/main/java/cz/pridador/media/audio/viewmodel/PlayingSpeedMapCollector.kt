/*
 * Unwraps the picked speed from each pair's action and emits it downstream as a Float; the view
 * state is ignored.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
private class PlayingSpeedMapCollector(
    private val downstream: FlowCollector<Float>,
) : FlowCollector<Pair<AudioAction, FullscreenPlayerViewState>> {
    override suspend fun emit(value: Pair<AudioAction, FullscreenPlayerViewState>) {
        // Any other action type makes this cast throw ClassCastException, so the source has to be
        // filtered first.
        downstream.emit((value.first as AudioAction.OnPlayingSpeedPicked).playingSpeed)
    }
}
