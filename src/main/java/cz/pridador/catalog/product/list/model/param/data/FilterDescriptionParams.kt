/*
 * Pairs the art string with an optional AppAction link, which may be null.
 */
package cz.pridador.catalog.product.list.model.param.data

import cz.pridador.base.utils.action.model.data.AppAction

data class FilterDescriptionParams(
    val art: String,
    val link: AppAction?
)
