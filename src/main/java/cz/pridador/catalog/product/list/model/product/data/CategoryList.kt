/*
 * Builds a category list model from its response, mapping each entry to a CategoryItem and the
 * current category to CurrentCategory.
 */
package cz.pridador.catalog.product.list.model.product.data

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.category.model.data.CategoryItem
import cz.pridador.catalog.product.list.model.product.response.CategoryList as CategoryListResponse
import app.action2.toData

data class CategoryList(
    val categories: List<CategoryItem>,
    val title: String? = null,
    val titleResource: StringResource? = null,
    val priceKiller: AppAction? = null,
    val current: CurrentCategory
) {

    /**
     * titleResource is left null here, so only the response title is set, and priceKiller stays
     * null when the response has none.
     */
    constructor(response: CategoryListResponse) :
        this(
            categories = response.data.map { CategoryItem(it) },
            title = response.cat_name,
            priceKiller = response.priceKiller?.toData(),
            current = CurrentCategory(response.current)
        )
}
