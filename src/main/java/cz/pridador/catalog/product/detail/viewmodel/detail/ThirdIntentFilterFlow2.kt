/*
 * Narrows an action-and-state flow to the pairs whose action is OnCollapseAccessoriesGroupClicked,
 * which is the default filter of ThirdIntentFilterCollector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThirdIntentFilterFlow2(private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) : Flow<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) {
        // Passed pairs keep their upstream order, because the collector only drops or forwards
        // them.
        upstream.collect(
            ThirdIntentFilterCollector(
                collector = collector
            )
        )
    }
}
