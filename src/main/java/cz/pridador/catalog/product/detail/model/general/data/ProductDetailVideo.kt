/*
 * Holds one video hash, built directly from the response model's ythash field.
 */
package cz.pridador.catalog.product.detail.model.general.data

data class ProductDetailVideo(
    val youtubeHash: String,
) {
    constructor(response: cz.pridador.catalog.product.detail.model.general.response.ProductDetailVideo)
        : this(response.ythash)
}
