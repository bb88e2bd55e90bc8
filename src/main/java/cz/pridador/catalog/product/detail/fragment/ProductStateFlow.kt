/*
 * Turns a flow of URL stickers into OnStickerClicked actions, one per upstream value, by
 * collecting the upstream through a ProductStateEmitter that wraps the caller's collector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.sticker.Sticker

internal class ProductStateFlow(
    private val upstream: Flow<Sticker.UrlSticker>,
) : Flow<ProductDetailAction.OnStickerClicked> {
    override suspend fun collect(
        collector: FlowCollector<ProductDetailAction.OnStickerClicked>,
    ) = upstream.collect(ProductStateEmitter(collector))
}
