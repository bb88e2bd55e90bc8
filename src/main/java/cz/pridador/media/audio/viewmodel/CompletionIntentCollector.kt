/*
 * Forwards to the downstream collector only those intent pairs whose action is a CloseSheet, and
 * drops every other pair silently.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
private class CompletionIntentCollector(
    private val downstream: FlowCollector<Pair<AudioAction, FullscreenPlayerViewState>>,
) : FlowCollector<Pair<AudioAction, FullscreenPlayerViewState>> {
    override suspend fun emit(value: Pair<AudioAction, FullscreenPlayerViewState>) {
        // A passing pair goes on whole and unchanged, with its state still attached, so later
        // steps can read the state.
        if (value.first is AudioAction.CloseSheet) downstream.emit(value)
    }
}
