/*
 * Holds one product icon for kotlinx.serialization; image must be a non-null string, while text
 * and clickAction may be null.
 */
package cz.pridador.catalog.product.list.model.product.response

import cz.pridador.base.utils.action.model.response.AppAction
import kotlinx.serialization.Serializable

@Serializable
class ProductIcon(
    val text: String?,
    val image: String,
    val clickAction: AppAction?,
)
