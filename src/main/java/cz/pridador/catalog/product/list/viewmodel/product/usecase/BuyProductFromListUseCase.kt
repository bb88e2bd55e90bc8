/*
 * Turns each buy request from a product list into caller-defined states of type T. If the list
 * config allows only fast ordering, a request goes straight to the fast-order screen. Otherwise it
 * goes to AddProductToCartUseCase, and the cart result becomes a cross-sell confirmation command
 * or a plain success. Any exception inside a request's flow is caught and emitted through onError,
 * using the message from messageWithFallback. The three lambdas let the caller map loading,
 * success and error into its own state.
 */
package cz.pridador.catalog.product.list.viewmodel.product.usecase

import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.list.di.ProductListConfig
import order.OrderNavigation
import product.navigation.OrderConfirmationNavigation
import app.analytics2.AnalyticsTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Handles buy product action
 */
class BuyProductFromListUseCase<T>(
    private val paymentNavigationRouter: OrderNavigation,
    private val analyticsNavigationRouter: AnalyticsTracker,
    private val cartItemsRepository: CartItemsRepository,
    private val detailConfig: ProductListConfig,
    private val itemAddedConfirmRouter: OrderConfirmationNavigation,
    private val onLoading: () -> T,
    private val onSuccess: (NavCommand?) -> T,
    private val onError: (StringResource) -> T
) : UseCase<BuyProductFromListUseCase.Params, T> {

    override fun Flow<Params>.process(): Flow<T> {
        // transformLatest cancels the work of an earlier request when new Params arrive, so only
        // the latest buy action keeps emitting.
        return this.transformLatest { params ->
            val (product, productListParams, discountCode) = params
            // Each request gets its own inner flow, so catchAndPrint covers just that request and
            // the outer stream keeps running after an error.
            emitAll(
                flow {
                    // In fast-order mode no loading state is emitted and the cart repository is
                    // not touched.
                    if (detailConfig.isOnlyFastOrder) {
                        // The product id is passed as a string together with the fixed request
                        // code 2454.
                        emit(
                            onSuccess(paymentNavigationRouter.fastOrder(
                                product.id.toString(),
                                requestCode = 2454
                            )) // SUCCESS send order to 'Fast order' screen
                        )
                    } else {
                        // Loading, analytics and cart errors all come from
                        // AddProductToCartUseCase, and its emissions are forwarded unchanged.
                        emitAll(
                            AddProductToCartUseCase(
                                analyticsNavigationRouter = analyticsNavigationRouter,
                                cartItemsRepository = cartItemsRepository,
                                onLoading = onLoading, // loading
                                onSuccess = { amountInCart ->
                                    if (product.showCrossSell == true && amountInCart?.orderItemId != null) {
                                        // Confirmation is used only when showCrossSell is exactly
                                        // true and the cart returned an order item id, so
                                        // showCrossSell = null or a missing orderItemId falls to
                                        // the next branch.
                                        onSuccess(itemAddedConfirmRouter.confirmation(amountInCart.orderItemId, true))
                                    } else {
                                        // A null command reports success without any navigation.
                                        onSuccess(null)
                                    }
                                },
                                onError = onError // error
                            ).processItem(
                                AddProductToCartUseCase.Params(
                                    product = product,
                                    productListParams = productListParams,
                                    discountCode = discountCode
                                )
                            )
                        )
                    }
                }.catchAndPrint { emit(onError(it.messageWithFallback())) }
            )
        }
    }

    /**
     * productListParams may be null and discountCode defaults to null, and both are handed
     * unchanged to the cart use case.
     */
    data class Params(
        val product: Product,
        val productListParams: ProductListParams?,
        val discountCode: String? = null,
    )
}
