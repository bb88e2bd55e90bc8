/*
 * Holds a sticker's name and image URL as one immutable value.
 */
package cz.pridador.catalog.product.detail.model.promo.data

data class ProductActionSticker(
    val name: String,
    val imgUrl: String
)
