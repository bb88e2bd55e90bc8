/*
 * Holds a category availability row: a form, a resource-backed name and an optional icon URL.
 */
package cz.pridador.catalog.product.list.model.product.data

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.resource.StringResource

data class CategoryAvailabilityListItem(
    val form: Form,
    val name: StringResource,
    val iconUrl: String?
)
