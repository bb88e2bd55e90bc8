/*
 * Maps a flow of link clicks to OnUrlClicked actions; every collect call collects the upstream
 * again through a fresh ProductDetailMapCollector39, giving one action per click.
 */
package cz.pridador.catalog.product.detail.fragment

import app.ui.HtmlLinks
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailMapFlow39(private val upstream: Flow<HtmlLinks.LinkClickData>) : Flow<ProductDetailAction.OnUrlClicked> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnUrlClicked>) {
        upstream.collect(ProductDetailMapCollector39(collector))
    }
}
