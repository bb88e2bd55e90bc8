/*
 * Copies a product-pack response into a flat data model, renaming oid to id, compare_price to
 * cPrice and avail_color to availColor.
 */
package cz.pridador.catalog.product.list.model.product.data

import cz.pridador.catalog.product.list.model.product.response.ProductPack as ProductPackResponse

data class ProductPack(
    val id: Int,
    val name: String,
    val img: String?,
    val price: String?,
    val cPrice: String?,
    val avail: String?,
    val availColor: String?,
    val rating: Float?,
    val discount: String?,
    val startTime: Long = 0,
    val endTime: Long = 0,
) {

    /**
     * Missing start_time or end_time becomes 0, which matches the primary constructor's defaults.
     * Every other field is passed through as it is, nulls included.
     */
    constructor(productPack: ProductPackResponse) : this(
        id = productPack.oid,
        name = productPack.name,
        img = productPack.img,
        price = productPack.price,
        cPrice = productPack.compare_price,
        avail = productPack.avail,
        availColor = productPack.avail_color,
        rating = productPack.rating,
        discount = productPack.discount,
        startTime = productPack.start_time ?: 0,
        endTime = productPack.end_time ?: 0,
    )

}
