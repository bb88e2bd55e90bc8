/*
 * Models a product's cashback offer for list display, built directly or from a product id and
 * cashback dialog response.
 */
package cz.pridador.catalog.product.list.model.product.data

import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.base.api.detail.misc.navigation.model.response.ProductCashbackDialog

data class Cashback(
    val dialogParams: ProductCashbackParams,
    val discount: String?,
    val validUntil: String?,
    val discountPrice: String?,
    val priceLabel: String
) {

    /**
     * Takes discount and validUntil from the response and pairs the product id with the response
     * as the dialog parameters.
     */
    constructor(productId: Int, cashback: ProductCashbackDialog, discountPrice: String?, priceLabel: String) :
        this(
            dialogParams = ProductCashbackParams(productId, cashback),
            discount = cashback.absoluteCommodityDiscount,
            validUntil = cashback.validUntil,
            discountPrice = discountPrice,
            priceLabel = priceLabel
        )
}
