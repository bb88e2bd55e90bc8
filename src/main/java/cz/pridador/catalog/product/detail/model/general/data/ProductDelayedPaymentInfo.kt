/*
 * Holds a product's id, cross-sell flag, optional image and pay-now and pay-later prices.
 */
package cz.pridador.catalog.product.detail.model.general.data

data class ProductDelayedPaymentInfo(
    val productId: Int,
    val shouldShowCrossSell: Boolean,
    val imgUrl: String?,
    val pricePayNow: String?,
    val pricePayLater: String?,
)
