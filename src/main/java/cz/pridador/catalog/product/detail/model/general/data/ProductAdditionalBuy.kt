/*
 * Groups four optional purchase extras: cashback info, delayed payment info, a further promo info
 * object and a buyback AppAction, each nullable on its own.
 */
package cz.pridador.catalog.product.detail.model.general.data

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.detail.model.promo.data.ProductAlzaNeoInfo
import cz.pridador.catalog.product.detail.model.promo.data.ProductCashbackInfo

data class ProductAdditionalBuy(
    val cashbackInfo: ProductCashbackInfo?,
    val alzaNeoInfo: ProductAlzaNeoInfo?,
    val delayedPaymentInfo: ProductDelayedPaymentInfo?,
    val buybackAction: AppAction?,
)
