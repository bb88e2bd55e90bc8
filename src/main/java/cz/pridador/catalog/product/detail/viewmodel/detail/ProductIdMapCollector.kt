/*
 * Maps each pair whose first element is a product-click action to the id of the product nested in
 * that action.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class ProductIdMapCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val onProductClicked =
            (value as Pair<*, *>).first as ProductDetailAction.OnProductClicked
        collector.emit(
            onProductClicked.product.product.id
        )
    }
}
