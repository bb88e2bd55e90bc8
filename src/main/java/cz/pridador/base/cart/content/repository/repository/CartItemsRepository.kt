/*
 * Declares the cart-content contract: a cached snapshot and a Flow of cart items, plus suspending
 * operations that add products, services and discount vouchers, remove them, and change item
 * counts.
 */
package cz.pridador.base.cart.content.repository.repository

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.api.model.data.ProductType
import cz.pridador.base.cart.content.repository.model.data.CartContentItems
import cz.pridador.base.cart.content.repository.model.data.OrderItemDataService
import cz.pridador.base.cart.content.repository.model.data.OrderItemService
import cz.pridador.base.cart.content.repository.model.data.ProductAddedToCart

import kotlinx.coroutines.flow.Flow

interface CartItemsRepository {

    /**
     * Last known cart content, or null when none is held; reading it does not suspend, unlike
     * collecting cartItems.
     */
    val cached: CartContentItems?

    fun cartItems(): Flow<CartContentItems>

    /**
     * With only productId given, this adds one Normal product with no services and returns the
     * added item's details.
     */
    suspend fun addProduct(
        productId: Int,
        amount: Int = 1,
        services: List<OrderItemService> = emptyList(),
        productType: ProductType = ProductType.Normal
    ): ProductAddedToCart

    /**
     * Same defaults as the id overload, but takes a whole Product.
     */
    suspend fun addProduct(
        product: Product,
        amount: Int = 1,
        services: List<OrderItemService> = emptyList(),
        productType: ProductType = ProductType.Normal
    ): ProductAddedToCart

    /**
     * Both addService overloads attach a service to an existing cart item and differ only in the
     * service model type.
     */
    suspend fun addService(
        item: AmountInCart,
        orderItemService: OrderItemDataService
    )

    suspend fun addService(
        item: AmountInCart,
        orderItemService: OrderItemService
    )

    suspend fun addDiscountVoucher(discountCode: String)

    suspend fun removeItem(
        item: AmountInCart
    )

    suspend fun removeService(
        orderItemService: OrderItemService
    )

    suspend fun removeService(
        orderItemService: OrderItemDataService
    )

    /**
     * The payment mode travels with the new count, so callers must pass the item's
     * isDelayedPayment value.
     */
    suspend fun updateCount(
        item: AmountInCart,
        isDelayedPayment: Boolean,
        count: Int
    )

    suspend fun removeDiscountVoucher(discountId: String)

    /**
     * Exception type for a closed used-product dialog, always carrying the same fixed message.
     */
    class UsedProductCancelledException : Exception("User cancelled has closed dialog for used product")
}
