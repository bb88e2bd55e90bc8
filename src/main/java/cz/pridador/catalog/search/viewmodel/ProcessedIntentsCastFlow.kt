/*
 * Wraps a flow of action and state pairs so that a collecting collector filters them by action
 * type on the way downstream, keeping the order and the pair unchanged.
 */
package cz.pridador.catalog.search.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only processed intents whose action is [SuggestAction.Dismissed]
 */
internal class ProcessedIntentsCastFlow(private val flow: Flow<Pair<SuggestAction, SuggestState>>) :
    Flow<Pair<SuggestAction, SuggestState>> {

    /**
     * Nothing runs until collect is called, and each call collects the wrapped flow again through
     * a new collector.
     */
    override suspend fun collect(collector: FlowCollector<Pair<SuggestAction, SuggestState>>) =
        flow.collect(ProcessedIntentsCastCollector(collector))

    class ProcessedIntentsCastCollector(
        private val collector: FlowCollector<Pair<SuggestAction, SuggestState>>,
    ) :
        FlowCollector<Pair<SuggestAction, SuggestState>> {

        // The when has no else branch, so a pair with any other action returns without calling the
        // downstream collector.
        override suspend fun emit(value: Pair<SuggestAction, SuggestState>) {
            // other actions are dropped
            when (value.first) {
                is SuggestAction.Dismissed -> collector.emit(value)
            }
        }
    }
}
