/*
 * Wraps each incoming value in an OnStickerClicked action, casting it to Sticker.UrlSticker first,
 * and forwards the result to the wrapped collector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector
import app.sticker.Sticker

internal class ProductStateEmitter<T>(
    private val collector: FlowCollector<ProductDetailAction.OnStickerClicked>,
) : FlowCollector<T> {
    /**
     * A value of another Sticker subtype or of any other type throws at the cast.
     */
    override suspend fun emit(value: T) = collector.emit(
        ProductDetailAction.OnStickerClicked(value as Sticker.UrlSticker),
    )
}
