/*
 * Keeps a product detail stream in step with the cart: each detail is paired with the latest cart
 * items, the item with the same product id is found, and the detail is re-emitted with that item's
 * amount and each service's checked state and order item id.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.modify

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.cart.content.repository.model.data.CartItem
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.utils.ktx.combineLatest
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class UpdateProductDetailAmountInCartUseCase(
    private val repository: CartItemsRepository
): UseCase<ProductDetail, ProductDetail> {

    override fun Flow<ProductDetail>.process(): Flow<ProductDetail> {
        // Emits again when either the detail or the cart changes; the pair is deduplicated, so a
        // cart change that leaves the matching item equal does no copy work.
        return this.combineLatest(repository.cartItems().map { it.items }) { productDetail: ProductDetail, cartItems: List<CartItem> ->
            productDetail to cartItems.firstOrNull { it.product.id == productDetail.product.id }
        }.distinctUntilChanged().map { (productDetail: ProductDetail, cartItem: CartItem?) ->
            val cartAdditionalService = cartItem?.additionalServices?.flatMap { it.services }
            // With no matching item, the amount falls back to a default AmountInCart and every
            // service becomes unchecked with orderItemId 0.
            productDetail.copy(
                amountInCart = cartItem?.amountInCart ?: AmountInCart(),
                services = productDetail.services.map { service ->
                    val checked = cartAdditionalService?.find { it.accessoryId == service.accessoryId }?.checked ?: false
                    val serviceIdInCart = cartAdditionalService?.find { it.accessoryId == service.accessoryId }?.orderItemId ?: 0

                    service.copy(
                        orderItemId = serviceIdInCart,
                        checked = checked
                    )
                }
            )
        }.distinctUntilChanged()
    }
}
