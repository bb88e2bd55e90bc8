/*
 * Maps each intent and state pair from the source to the productId carried by its intent, as a
 * cold flow that subscribes again on each collect.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PeltaVioIdFlow(
    private val source: Flow<Pair<PeltaVioIntent, PeltaVioViewState>>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<Int>
    ) : FlowCollector<Pair<PeltaVioIntent, PeltaVioViewState>> {
        override suspend fun emit(value: Pair<PeltaVioIntent, PeltaVioViewState>) {
            // The source must hold only OnViewInitialized intents; any other intent throws
            // ClassCastException.
            downstream.emit(
                (value.first as PeltaVioIntent.OnViewInitialized).productId
            )
        }
    }
}
