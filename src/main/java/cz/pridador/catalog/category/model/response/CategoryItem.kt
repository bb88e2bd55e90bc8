/*
 * Serializable shape of a category list item as received.
 */
package cz.pridador.catalog.category.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.action.model.response.EntityWithSelfAction
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class CategoryItem(
    val name: String,
    @JsonNames(
        "imgUrl",
        "img",
    )
    val img: String? = null,
    override val self: AppAction
) : EntityWithSelfAction
