/*
 * Narrows a stream of intent and state pairs to those whose intent is OnProductClicked and passes
 * them on unchanged. It is a cold flow whose every collect subscribes to the source again.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductClickedFilterFlow(
    private val source: Flow<Pair<PeltaVioIntent, PeltaVioViewState>>
) : Flow<Pair<PeltaVioIntent, PeltaVioViewState>> {
    override suspend fun collect(
        collector: FlowCollector<Pair<PeltaVioIntent, PeltaVioViewState>>
    ) {
        source.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<Pair<PeltaVioIntent, PeltaVioViewState>>
    ) : FlowCollector<Pair<PeltaVioIntent, PeltaVioViewState>> {
        override suspend fun emit(value: Pair<PeltaVioIntent, PeltaVioViewState>) {
            // Pairs that fail the check are dropped without error, and the kept pairs keep their
            // source order.
            if (value.first is PeltaVioIntent.OnProductClicked) {
                downstream.emit(value)
            }
        }
    }
}
