/*
 * Wraps a flow of action-and-state pairs so that collecting it collects the source through a
 * CompletionIntentCollector, and only CloseSheet pairs reach the caller's collector.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the intents whose action is an [AudioAction.CloseSheet]. */
@Suppress("UNCHECKED_CAST")
private class CompletionIntentFlow(
    private val source: Flow<Pair<AudioAction, FullscreenPlayerViewState>>,
) : Flow<Pair<AudioAction, FullscreenPlayerViewState>> {
    /**
     * Each call starts a fresh collection of the source and suspends until that source completes;
     * nothing is buffered or shared between separate collectors.
     */
    override suspend fun collect(collector: FlowCollector<Pair<AudioAction, FullscreenPlayerViewState>>) {
        source.collect(
            CompletionIntentCollector(
                collector,
            ),
        )
    }
}
