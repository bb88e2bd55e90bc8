/*
 * Maps a flow of action-and-state pairs to the playing speeds that the actions carry, by
 * collecting the source through a PlayingSpeedMapCollector.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits the chosen speed of each forwarded [AudioAction.OnPlayingSpeedPicked] intent. */
@Suppress("UNCHECKED_CAST")
private class PlayingSpeedFlow(
    private val source: Flow<Pair<AudioAction, FullscreenPlayerViewState>>,
) : Flow<Float> {
    /**
     * Every source action must be OnPlayingSpeedPicked, because the collector casts each one
     * without checking.
     */
    override suspend fun collect(collector: FlowCollector<Float>) {
        source.collect(
            PlayingSpeedMapCollector(
                collector,
            ),
        )
    }
}
