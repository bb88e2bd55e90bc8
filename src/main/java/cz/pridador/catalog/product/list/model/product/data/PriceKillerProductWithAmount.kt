/*
 * Combines a Product with its amount in the cart, an optional buy-click action and its own action,
 * so one value serves as both ProductWithBuyAction and ProductWithSelfAction.
 */
package cz.pridador.catalog.product.list.model.product.data

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithBuyAction
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithSelfAction
import cz.pridador.base.utils.action.model.data.AppAction

data class PriceKillerProductWithAmount(
    override val product: Product,
    override val amountInCart: AmountInCart,
    override val onBuyClick: AppAction?,
    override val self: AppAction,
) : ProductWithBuyAction, ProductWithSelfAction
