/*
 * Pairs a product id with a discount code as one immutable value.
 */
package cz.pridador.catalog.detail.misc.model.data.cashback

data class ProductWithVoucher
constructor(
    val productId: Int,
    val discountCode: String,
)
