/*
 * Turns a flow of action-and-state pairs into player SkipToTime actions, exactly one per pair, by
 * collecting the source through a ProgressMsMapCollector.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.PlayerUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits a skip-to-time player action for each forwarded [AudioAction.OnSkipToTime] intent. */
@Suppress("UNCHECKED_CAST")
private class ProgressMsFlow(
    private val source: Flow<Pair<AudioAction, FullscreenPlayerViewState>>,
) : Flow<PlayerUseCase.PlayerAction.SkipToTime> {
    /**
     * This expects every source action to be OnSkipToTime; a different action throws during
     * collection, and the exception propagates to whoever collects this flow.
     */
    override suspend fun collect(collector: FlowCollector<PlayerUseCase.PlayerAction.SkipToTime>) {
        source.collect(
            ProgressMsMapCollector(
                collector,
            ),
        )
    }
}
