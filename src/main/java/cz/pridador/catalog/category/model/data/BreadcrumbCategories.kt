/*
 * Maps the serialized breadcrumb response onto data-layer classes, pairing the category name with
 * an app action built from the response's client action.
 */
package cz.pridador.catalog.category.model.data

import app.action2.toData
import cz.pridador.base.utils.action.model.data.AppAction

class BreadcrumbCategories(
    val category: BreadcrumbCategory,
) {
    class BreadcrumbCategory(
        val action: AppAction,
        val name: String
    ) {
        constructor(response: cz.pridador.catalog.category.model.response.BreadcrumbCategories.BreadcrumbCategory) : this(
            response.clientAction.toData(),
            response.name
        )
    }

    /**
     * Delegates to the nested constructor, so the conversion lives in one place.
     */
    constructor(response: cz.pridador.catalog.category.model.response.BreadcrumbCategories) : this(
        BreadcrumbCategory(response.category)
    )
}
