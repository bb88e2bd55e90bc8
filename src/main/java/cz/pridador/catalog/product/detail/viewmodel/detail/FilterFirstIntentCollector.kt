/*
 * Passes a pair downstream only when its action is OnStateDependentAction and drops every other
 * pair; the unchecked cast to T assumes the downstream collector accepts the whole pair.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

internal class FilterFirstIntentCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun emit(
        value: Pair<ProductDetailAction, ProductDetailViewState>,
    ) {
        if (value.first is ProductDetailAction.OnStateDependentAction) {
            collector.emit(value as T)
        }
    }
}
