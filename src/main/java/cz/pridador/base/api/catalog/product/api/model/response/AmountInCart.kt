/*
 * Serializable response model for an amount in the cart; any field missing from the input decodes
 * to zero or null.
 */
package cz.pridador.base.api.catalog.product.api.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import kotlinx.serialization.Serializable

@Serializable
class AmountInCart(
    val amount: Int = 0,
    val orderItemId: Int = 0,
    val self: AppAction? = null,
)
