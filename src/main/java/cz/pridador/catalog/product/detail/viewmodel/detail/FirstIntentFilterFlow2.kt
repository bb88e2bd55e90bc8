/*
 * Narrows an action-and-state flow to the pairs whose action is OnProductClicked, which is the
 * default filter of FirstIntentFilterCollector; other pairs are dropped.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstIntentFilterFlow2(private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) : Flow<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) {
        // No filter is passed, so the collector's default test applies.
        upstream.collect(
            FirstIntentFilterCollector(
                collector = collector
            )
        )
    }
}
