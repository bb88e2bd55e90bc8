/*
 * Pairs a product with its amount in the cart as a serializable ProductWithAmount; the companion
 * holds a constant TAG equal to the class name.
 */
package cz.pridador.base.cart.content.repository.model.data

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import kotlinx.serialization.Serializable

@Serializable
class ProductAddedToCart(
    override val product: Product,
    override val amountInCart: AmountInCart
) : ProductWithAmount {
    companion object {
        const val TAG = "ProductAddedToCart"
    }
}
