/*
 * Joins a Cashback value with its ProductCashbackParams so both travel together as one immutable
 * object.
 */
package cz.pridador.catalog.product.detail.model.promo.data

import cz.pridador.base.api.catalog.product.api.model.data.Cashback
import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams

data class ProductCashbackInfo(
    val cashback: Cashback,
    val params: ProductCashbackParams
)
