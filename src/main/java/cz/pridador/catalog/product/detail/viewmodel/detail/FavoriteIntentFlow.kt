/*
 * Wraps each downstream collector in a FavoriteIntentFlowCollector, so the filtering happens
 * inside the source's own collection and the paired view state travels unchanged.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that keeps only ContentLoadedEvent actions.
 */
class FavoriteIntentFlow(
    private val source: Flow<Pair<ProductDetailAction, ProductDetailViewState>>
) : Flow<Pair<ProductDetailAction, ProductDetailViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) {
        source.collect(FavoriteIntentFlowCollector(collector))
    }
}
