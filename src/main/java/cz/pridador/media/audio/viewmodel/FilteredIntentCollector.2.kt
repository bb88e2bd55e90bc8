/*
 * Filter stage between a source flow and a downstream collector, and FilteredIntentFlow2 wraps
 * each of its collectors in one.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the values whose intent is [AudiobookDetailIntent.OnPlayClicked].
 */
class FilteredIntentCollector(
    private val collector: FlowCollector<Pair<AudiobookDetailIntent, AudiobookDetailState>>,
) : FlowCollector<Pair<AudiobookDetailIntent, AudiobookDetailState>> {

    override suspend fun emit(value: Pair<AudiobookDetailIntent, AudiobookDetailState>) {
        // Matching pairs go downstream unchanged, together with their state, while other intents
        // are dropped without error.
        if (value.first is AudiobookDetailIntent.OnPlayClicked) {
            collector.emit(value)
        }
    }
}
