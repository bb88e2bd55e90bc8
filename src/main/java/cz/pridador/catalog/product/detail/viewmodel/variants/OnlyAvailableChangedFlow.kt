/*
 * Wraps an upstream flow of intent-and-state pairs so that collecting it forwards only
 * OnOnlyAvailableChanged intents; collect wraps the downstream collector in a filtering collector
 * and hands it upstream.
 */
package cz.pridador.catalog.product.detail.viewmodel.variants

import cz.pridador.base.utils.mvi.MviIntent as UiEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the pairs whose intent is OnOnlyAvailableChanged.
class OnlyAvailableChangedFlow<S>(private val upstream: Flow<Pair<UiEvent, S>>) :
    Flow<Pair<UiEvent, S>> {
    class OnlyAvailableChangedCollector<S>(private val collector: FlowCollector<Pair<UiEvent, S>>) :
        FlowCollector<Pair<UiEvent, S>> {
        override suspend fun emit(value: Pair<UiEvent, S>) {
            // Other intents are dropped without any emit; the paired value is not inspected.
            if (value.first is OnOnlyAvailableChanged) {
                collector.emit(value)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<Pair<UiEvent, S>>) {
        upstream.collect(OnlyAvailableChangedCollector(collector))
    }
}
