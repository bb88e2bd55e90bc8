/*
 * Forwards only pairs whose action is a MagazineIntent and silently drops the rest;
 * TypedIntentFlow wraps each downstream collector in it.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class TypedIntentFilter(
    private val collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>,
) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {

    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
        if (value.first is ProductDetailAction.MagazineIntent) {
            collector.emit(value)
        }
    }
}
