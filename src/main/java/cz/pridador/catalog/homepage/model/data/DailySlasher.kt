/*
 * Holds a product and its self action, with start and end times as Long values and the available
 * amount as an Int.
 */
package cz.pridador.catalog.homepage.model.data

import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithSelfAction
import cz.pridador.base.utils.action.model.data.AppAction

data class DailySlasher(
    override val self: AppAction,
    override val product: Product,
    val startTime: Long,
    val endTime: Long,
    val availableAmount: Int,
) : ProductWithSelfAction
