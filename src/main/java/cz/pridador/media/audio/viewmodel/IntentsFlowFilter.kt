/*
 * Wraps a flow of action-and-state pairs so that collecting it routes the source through a
 * FilterIntentCollector, and the caller receives only OnSkipToTime pairs.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the intents whose action is an [AudioAction.OnSkipToTime]. */
@Suppress("UNCHECKED_CAST")
private class IntentsFlowFilter(
    private val source: Flow<Pair<AudioAction, FullscreenPlayerViewState>>,
) : Flow<Pair<AudioAction, FullscreenPlayerViewState>> {
    /**
     * Collection is cold: each call re-collects the source from the start and returns once the
     * source completes or fails.
     */
    override suspend fun collect(collector: FlowCollector<Pair<AudioAction, FullscreenPlayerViewState>>) {
        source.collect(
            FilterIntentCollector(
                collector,
            ),
        )
    }
}
