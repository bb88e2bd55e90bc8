/*
 * Wires the cart and purchase dependencies to implementations backed by no real cart. The
 * cart-content flow emits a single empty map. The items repository always reports the same empty
 * CartContentItems, both from cached and from cartItems. Count, service, removal and voucher
 * changes on either class only call printUnsupportedFeature with the held context and change no
 * state.
 */
package cz.pridador.media.di.cart

import android.content.Context
import app.cart.CartPurchaseService
import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.api.model.data.ProductType
import cz.pridador.base.cart.content.repository.model.data.CartContentItems
import cz.pridador.base.cart.content.repository.model.data.CartContentPrices
import cz.pridador.base.cart.content.repository.model.data.OrderItemDataService
import cz.pridador.base.cart.content.repository.model.data.OrderItemService
import cz.pridador.base.cart.content.repository.model.data.ProductAddedToCart
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.navigation.router.DummyRouter
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import dagger.Provides
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class CartModule {

    @Provides
    fun provideCartContentRepository(context: Context): CartItemsRepository {
        return CartContentRepositoryImpl(context)
    }

    @Provides
    fun provideCartContent(): Flow<Map<AppAction, AmountInCart>> {
        // flowOf emits this one empty map and completes, so collectors see no amount in the cart
        // for any action and never get a later update.
        return flowOf(emptyMap())
    }

    @Provides
    fun provideBuyCommonRepository(context: Context): CartPurchaseService {
        return BuyCommonRepositoryImpl(context)
    }

    /**
     * Purchasing is not available here: buying fails, other operations only report an unsupported feature.
     */
    private class BuyCommonRepositoryImpl(val context: Context) : CartPurchaseService, DummyRouter {

        override suspend fun changeAmount(
                orderItemId: Int,
                count: Int,
                isDelayedPayment: Boolean,
        ) {
            printUnsupportedFeature()
        }

        override suspend fun buy(
                id: String,
                amount: Int,
                isDelayedPayment: Boolean,
                accessories: List<Int>,
        ): ProductAddedToCart {
            TODO()
        }

        override suspend fun buyByForm(request: Form) {
            TODO()
        }

        override suspend fun buyByCode(code: String): ProductAddedToCart {
            TODO()
        }

        /**
         * A no-argument helper keeps each override to a single call; it forwards this instance's
         * context to the printUnsupportedFeature that takes a Context.
         */
        private fun printUnsupportedFeature() {
            printUnsupportedFeature(context)
        }
    }

    /**
     * Always empty cart; adding products fails, other changes only report an unsupported feature.
     */
    private class CartContentRepositoryImpl(val context: Context) : CartItemsRepository, DummyRouter {

        /**
         * Returns the very object that cartItems emits, so cached and streamed content always
         * agree.
         */
        override val cached: CartContentItems
            get() = cachedItems

        /**
         * Built once per repository instance from positional price values and an empty item list;
         * no method here ever replaces or alters it.
         */
        private val contentItems = CartContentItems(CartContentPrices(null, "", "", "", 0f,
                "", 0f, null, 0f), emptyList())
        /**
         * Must stay below contentItems: property initializers run top to bottom, and moving this
         * line above would leave it null when cached is read.
         */
        private val cachedItems = contentItems

        override suspend fun addService(
                item: AmountInCart,
                orderItemService: OrderItemDataService,
        ) {
            printUnsupportedFeature()
        }

        override suspend fun removeService(orderItemService: OrderItemDataService) {
            printUnsupportedFeature()
        }

        override suspend fun addProduct(
                productId: Int,
                amount: Int,
                services: List<OrderItemService>,
                productType: ProductType,
        ): ProductAddedToCart {
            TODO()
        }

        override suspend fun addProduct(
                product: Product,
                amount: Int,
                services: List<OrderItemService>,
                productType: ProductType,
        ): ProductAddedToCart {
            TODO()
        }

        override fun cartItems(): Flow<CartContentItems> {
            // Emits the single fixed content and completes, so any collector gets exactly one
            // empty item list.
            return flowOf(contentItems)
        }

        /**
         * Count, removal and voucher calls report the missing feature and leave the always-empty
         * content as it is.
         */
        override suspend fun updateCount(item: AmountInCart, isDelayedPayment: Boolean, count: Int) {
            printUnsupportedFeature()
        }

        /**
         * This overload and the OrderItemDataService one behave the same, so callers see no
         * difference between the two service types.
         */
        override suspend fun addService(item: AmountInCart, orderItemService: OrderItemService) {
            printUnsupportedFeature()
        }

        override suspend fun removeService(orderItemService: OrderItemService) {
            printUnsupportedFeature()
        }

        override suspend fun removeItem(item: AmountInCart) {
            printUnsupportedFeature()
        }

        override suspend fun addDiscountVoucher(discountCode: String) {
            printUnsupportedFeature()
        }

        override suspend fun removeDiscountVoucher(discountId: String) {
            printUnsupportedFeature()
        }

        private fun printUnsupportedFeature() {
            printUnsupportedFeature(context)
        }
    }
}
