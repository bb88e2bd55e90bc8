/*
 * Converts a serialized category list item into the data-layer model, turning its self action into
 * an app action through toData, while the image URL may stay null.
 */
package cz.pridador.catalog.category.model.data

import app.action2.toData
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.action.model.data.EntityWithSelfAction

data class CategoryItem(
    val name: String,
    val imgUrl: String?,
    override val self: AppAction
) : EntityWithSelfAction {

    constructor(response: cz.pridador.catalog.category.model.response.CategoryItem) : this(
        response.name,
        response.img,
        response.self.toData()
    )

}
