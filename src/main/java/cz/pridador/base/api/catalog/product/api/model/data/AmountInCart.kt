/*
 * Serializable amount of an item in the cart, with its order item id and an optional action;
 * absent fields decode as zero or null.
 */
package cz.pridador.base.api.catalog.product.api.model.data

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.serialization.Serializable

@Serializable
data class AmountInCart(
    val amount: Int = 0,
    val orderItemId: Int = 0,
    val self: AppAction? = null
) {
    companion object {
        const val TAG = "AmountInCart"
    }
}
