/*
 * Copies the fields of a promo response object into an immutable model, through a secondary
 * constructor that renames some of them.
 */
package cz.pridador.catalog.product.detail.model.promo.data

import cz.pridador.catalog.product.detail.model.promo.response.ProductAlzaNeo

data class ProductAlzaNeoInfo(
    val productId: Int,
    val screenTitle: String,
    val screenInfoItems: List<String>,
    val imgUrl: String,
    val termsUrl: String,
    val priceWithVat: String
) {

    /**
     * Maps commodityId to productId and productImageUrl to imgUrl. The other fields copy across
     * under the same names, with no conversion or validation.
     */
    constructor(
        alzaNeo: ProductAlzaNeo
    ) : this(
        productId = alzaNeo.commodityId,
        screenTitle = alzaNeo.screenTitle,
        screenInfoItems = alzaNeo.screenInfoItems,
        imgUrl = alzaNeo.productImageUrl,
        termsUrl = alzaNeo.termsUrl,
        priceWithVat = alzaNeo.priceWithVat
    )
}
