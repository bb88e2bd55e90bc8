/*
 * Builds a player SkipToTime action from the progressMs of each OnSkipToTime pair and emits it
 * downstream, never reading the paired view state.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.PlayerUseCase
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each [AudioAction.OnSkipToTime] intent to a [PlayerUseCase.PlayerAction.SkipToTime]
 * carrying its progress.
 */
private class ProgressMsMapCollector(
    private val downstream: FlowCollector<PlayerUseCase.PlayerAction.SkipToTime>,
) : FlowCollector<Pair<AudioAction, FullscreenPlayerViewState>> {
    /**
     * The cast is unconditional, so a different action throws ClassCastException; for example, a
     * skip carrying 90000 ms emits SkipToTime(90000).
     */
    override suspend fun emit(value: Pair<AudioAction, FullscreenPlayerViewState>) {
        downstream.emit(PlayerUseCase.PlayerAction.SkipToTime((value.first as AudioAction.OnSkipToTime).progressMs))
    }
}
