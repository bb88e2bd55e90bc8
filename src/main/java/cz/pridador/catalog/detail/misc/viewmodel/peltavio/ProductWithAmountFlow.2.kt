/*
 * Extracts the productWithAmount from each product-click intent in a stream of intent and state
 * pairs, ignoring the state. Each collect starts a new subscription to the source.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductWithAmountFlow(
    private val source: Flow<Pair<PeltaVioIntent, PeltaVioViewState>>
) : Flow<ProductWithAmount> {
    override suspend fun collect(
        collector: FlowCollector<ProductWithAmount>
    ) {
        source.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<ProductWithAmount>
    ) : FlowCollector<Pair<PeltaVioIntent, PeltaVioViewState>> {
        override suspend fun emit(value: Pair<PeltaVioIntent, PeltaVioViewState>) {
            // The cast throws ClassCastException unless the source was first narrowed to
            // OnProductClicked pairs, for example by ProductClickedFilterFlow.
            downstream.emit(
                (value.first as PeltaVioIntent.OnProductClicked).productWithAmount
            )
        }
    }
}
