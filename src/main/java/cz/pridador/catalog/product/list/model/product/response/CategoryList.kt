/*
 * Serializable response that extends the shared base response with a list of category items, a
 * nullable category name, the current category and an optional action.
 */
package cz.pridador.catalog.product.list.model.product.response

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.catalog.category.model.response.CategoryItem
import kotlinx.serialization.Serializable

/**
 * Only priceKiller has a default (null), so it may be missing from the payload.
 */
@Serializable
data class CategoryList(
    val data: List<CategoryItem>,
    val cat_name: String?,
    val current: CurrentCategory,
    val priceKiller: AppAction? = null
) : BaseResponse()
