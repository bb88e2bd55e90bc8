/*
 * Serializable shape of breadcrumb data as received, holding a single category with its client
 * action and name.
 */
package cz.pridador.catalog.category.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import kotlinx.serialization.Serializable

@Serializable
class BreadcrumbCategories(
    val category: BreadcrumbCategory,
) {
    @Serializable
    class BreadcrumbCategory(
        val clientAction: AppAction,
        val name: String
    )
}
