/*
 * Turns a related-product response into app-side fields through the secondary constructor.
 */
package cz.pridador.catalog.product.detail.model.related.data

import cz.pridador.catalog.product.detail.model.related.response.ProductDetailRelated as ProductDetailRelatedResponse

data class ProductDetailRelated(
    val id: Int,
    val name: String,
    val type: String,
    val imgUrl: String?,
    val price: String?,
    val rating: Float?
) {

    /**
     * Maps commoditytype to type, image_url to imgUrl and price_default to price. The id, name and
     * rating fields keep their own names.
     */
    constructor(related: ProductDetailRelatedResponse) : this(
        related.id,
        related.name,
        related.commoditytype,
        related.image_url,
        related.price_default,
        related.rating
    )
}
