/*
 * Holds a homepage product with its self action, its cart amount and a buy action that may be
 * null, so it satisfies both ProductWithBuyAction and ProductWithSelfAction and can be passed
 * wherever either is expected.
 */
package cz.pridador.catalog.homepage.model.data

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithBuyAction
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithSelfAction
import cz.pridador.base.utils.action.model.data.AppAction

data class HomepageProduct(
    override val self: AppAction,
    override val product : Product,
    override val onBuyClick: AppAction?,
    override val amountInCart: AmountInCart
) : ProductWithBuyAction, ProductWithSelfAction
