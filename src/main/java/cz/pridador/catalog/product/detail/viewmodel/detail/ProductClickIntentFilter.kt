/*
 * Filters action–payload pairs, passing on only those whose action is
 * ProductDetailAction.OnProductClicked and dropping the rest.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class ProductClickIntentFilter(
    private val downstream: FlowCollector<Pair<ProductDetailAction, Any?>>,
) : FlowCollector<Pair<ProductDetailAction, Any?>> {

    override suspend fun emit(value: Pair<ProductDetailAction, Any?>) {
        if (value.first is ProductDetailAction.OnProductClicked) {
            // The pair is passed on as is, even when its payload is null.
            downstream.emit(value)
        }
    }
}
