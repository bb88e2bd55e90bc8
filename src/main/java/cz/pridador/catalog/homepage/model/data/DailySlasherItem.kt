/*
 * Holds a product with its self action plus display state: a CountdownInfo that may be null and a
 * separate sold-out flag.
 */
package cz.pridador.catalog.homepage.model.data

import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithSelfAction
import cz.pridador.base.time.model.CountdownInfo
import cz.pridador.base.utils.action.model.data.AppAction

data class DailySlasherItem(
    override val self: AppAction,
    override val product: Product,
    val countdownInfo: CountdownInfo?,
    val isSoldOut: Boolean,
) : ProductWithSelfAction
