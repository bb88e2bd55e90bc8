/*
 * Forwards to the downstream collector only those intent pairs whose action is an OnSkipToTime,
 * and drops all other actions without emitting.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
private class FilterIntentCollector(
    private val downstream: FlowCollector<Pair<AudioAction, FullscreenPlayerViewState>>,
) : FlowCollector<Pair<AudioAction, FullscreenPlayerViewState>> {
    /**
     * Forwarded pairs keep their state, so mapping collectors further down can cast the action
     * safely.
     */
    override suspend fun emit(value: Pair<AudioAction, FullscreenPlayerViewState>) {
        if (value.first is AudioAction.OnSkipToTime) downstream.emit(value)
    }
}
