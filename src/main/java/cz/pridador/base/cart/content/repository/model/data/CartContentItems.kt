/*
 * Pairs an optional cart price summary with the cart's items.
 */
package cz.pridador.base.cart.content.repository.model.data

data class CartContentItems(
    val prices: CartContentPrices?,
    val items: List<CartItem>
)
