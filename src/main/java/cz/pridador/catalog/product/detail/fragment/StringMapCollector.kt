/*
 * Wraps each incoming string in a show-AR-model action and forwards it to the wrapped collector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class StringMapCollector(
    private val collector: FlowCollector<ProductDetailAction.OnShowArModelClicked>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Every string, empty ones included, produces one action.
        collector.emit(ProductDetailAction.OnShowArModelClicked(value))
    }
}
