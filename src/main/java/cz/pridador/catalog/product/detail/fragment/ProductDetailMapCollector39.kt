/*
 * Wraps each incoming value in an OnUrlClicked action for the downstream collector, casting it to
 * LinkClickData, which throws on any other type.
 */
package cz.pridador.catalog.product.detail.fragment

import app.ui.HtmlLinks
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailMapCollector39<T>(private val downstream: FlowCollector<ProductDetailAction.OnUrlClicked>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        this.downstream.emit(ProductDetailAction.OnUrlClicked(value as HtmlLinks.LinkClickData))
    }
}
