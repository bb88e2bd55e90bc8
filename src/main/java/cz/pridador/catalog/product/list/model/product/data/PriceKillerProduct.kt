/*
 * Wraps a Product with the action that opens it and an optional add action, which is null when
 * none is given.
 */
package cz.pridador.catalog.product.list.model.product.data

import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithSelfAction
import cz.pridador.base.utils.action.model.data.AppAction

data class PriceKillerProduct(
    override val product: Product,
    override val self: AppAction,
    val addAction: AppAction?,
) : ProductWithSelfAction
