/*
 * Wraps an action-and-state flow so that collecting it forwards only pairs whose action is
 * OnStateDependentAction, through FilterFirstIntentCollector; the element type stays unchanged.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterFirstIntentFlow(private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) :
    Flow<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) {
        upstream.collect(FilterFirstIntentCollector(collector))
    }
}
