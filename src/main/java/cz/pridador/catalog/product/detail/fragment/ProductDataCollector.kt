/*
 * Wraps each received value in OnUrlClicked after casting it to HtmlLinks.LinkClickData; a value
 * of any other type makes emit throw.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector
import app.ui.HtmlLinks

class ProductDataCollector<T>(
    val downstream: FlowCollector<ProductDetailAction.OnUrlClicked>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(ProductDetailAction.OnUrlClicked(value as HtmlLinks.LinkClickData))
    }
}
