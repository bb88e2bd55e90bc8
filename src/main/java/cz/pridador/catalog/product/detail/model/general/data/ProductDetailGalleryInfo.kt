/*
 * Bundles what the gallery shows: image URLs, a selected index, URL stickers, three visibility
 * flags and optional info text.
 */
package cz.pridador.catalog.product.detail.model.general.data

import cz.pridador.base.api.gallery.navigation.model.ImageUrl
import cz.pridador.base.utils.resource.StringResource
import app.sticker.Sticker

/**
 * The constructor does not tie cornerStickerInfoText to cornerStickerVisible, so text may be
 * present while the sticker is hidden.
 */
data class ProductDetailGalleryInfo(
    val imageUrls: List<ImageUrl>,
    val selectedImageIndex: Int,
    val stickers: List<Sticker.UrlSticker>,
    val saleOverVisible: Boolean,
    val dailySlasherSoldOut: Boolean,
    val cornerStickerVisible: Boolean,
    val cornerStickerInfoText: StringResource?
)
