/*
 * Serializable quantity-discount tier that can also be built from the response model of the same
 * simple name.
 */
package cz.pridador.base.api.catalog.product.api.model.data

import kotlinx.serialization.Serializable

@Serializable
data class QuantityDiscount(
    val quantityFrom: Int,
    val percentDiscount: Float,
    val discountPrice: Float
) {

    /**
     * The response type is written out in full because it shares this class's simple name;
     * quantityFrom goes through toInt, while both prices are copied unchanged.
     */
    constructor(
        quantityDiscount: cz.pridador.base.api.catalog.product.api.model.response.QuantityDiscount
    ) : this(
        quantityFrom = quantityDiscount.quantityFrom.toInt(),
        percentDiscount = quantityDiscount.percentDiscount,
        discountPrice = quantityDiscount.discountPrice
    )
}
