/*
 * Narrows an action-and-state flow to the pairs whose action is OnBuyHistoryMagazineClicked, which
 * is the default filter of SecondIntentFilterCollector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecondIntentFilterFlow2(private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) : Flow<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) {
        // No filter is passed, so every other action type is dropped.
        upstream.collect(
            SecondIntentFilterCollector(
                collector = collector
            )
        )
    }
}
