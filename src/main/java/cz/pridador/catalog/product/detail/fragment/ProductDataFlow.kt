/*
 * Exposes link clicks as OnUrlClicked actions: collecting it collects the LinkClickData upstream
 * through ProductDataCollector and emits one action per click, in the same order.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.HtmlLinks

class ProductDataFlow(
    val upstream: Flow<HtmlLinks.LinkClickData>
) : Flow<ProductDetailAction.OnUrlClicked> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnUrlClicked>) {
        upstream.collect(ProductDataCollector(collector))
    }
}
