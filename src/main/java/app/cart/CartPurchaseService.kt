/*
 * Declares suspending cart operations: buying by product id, by code or by form, and changing an
 * order item's count; only the first two return the added product.
 */
package app.cart

import cz.pridador.base.cart.content.repository.model.data.ProductAddedToCart
import cz.pridador.base.utils.form.model.data.Form

interface CartPurchaseService {

    suspend fun buy(
        id: String,
        amount: Int,
        isDelayedPayment: Boolean,
        accessories: List<Int>
    ): ProductAddedToCart

    suspend fun buyByCode(code: String): ProductAddedToCart

    suspend fun buyByForm(request: Form)

    suspend fun changeAmount(orderItemId: Int, count: Int, isDelayedPayment: Boolean)
}
