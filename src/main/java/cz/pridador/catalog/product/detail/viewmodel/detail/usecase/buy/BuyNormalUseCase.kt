/*
 * Handles a regular add-to-cart for each BuyProduct. It checks the minimum amount, sends a buy
 * analytics event, adds the product with its checked services to the cart, and emits a
 * confirmation navigation command with an optional message. transformLatest abandons the work for
 * a previous request when a new one arrives. onLoading() is evaluated per request and handed to
 * emitItemIfNotEmittedInTime. Errors are mapped so that a cancelled used product counts as a
 * silent success.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.buy

import app.analytics2.AnalyticsTracker
import product.navigation.OrderConfirmationNavigation
import cz.pridador.base.api.analytics.api.model.AnalyticsEvent
import cz.pridador.base.api.analytics.api.model.AnalyticsEventSource
import cz.pridador.base.api.analytics.api.model.AnalyticsProduct
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.detail.model.general.data.BuyProduct
import navigation.dialog.DialogNavigation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import resources.AppStringIds

internal class BuyNormalUseCase<T>(
    private val cartItemsRepository: CartItemsRepository,
    private val analyticsNavigationRouter: AnalyticsTracker,
    private val dialogNavigationRouter: DialogNavigation,
    private val itemAddedConfirmRouter: OrderConfirmationNavigation,
    private val onLoading: () -> T,
    private val onSuccess: (command: NavCommand?, message: StringResource?) -> T,
    private val onError: (message: StringResource?) -> T
) : UseCase<BuyProduct, T> {
    /**
     * The opt-in covers transformLatest, which kotlinx.coroutines marks as an experimental API.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun Flow<BuyProduct>.process(): Flow<T> = transformLatest { buyProduct ->
        emitAll(
            flow {
                // A below-minimum amount returns before any analytics event or cart change,
                // emitting only the dialog command with no message.
                if (buyProduct.amount < buyProduct.productDetail.minimumAmount) {
                    emit(
                        onSuccess(
                            BuyUseCase.getMinimumAmountConfirmationCommand(
                                minimumAmount = buyProduct.productDetail.minimumAmount.toInt(),
                                price = buyProduct.productDetail.product.price.toString(),
                                currency = buyProduct.productDetail.currency,
                                requestCode = buyProduct.requestCode,
                                dialogNavigationRouter = dialogNavigationRouter
                            ),
                            null
                        )
                    )
                    return@flow
                }

                // The analytics event is sent before the cart call, so it is sent even when
                // addProduct then throws.
                analyticsNavigationRouter.sendEvent(
                    AnalyticsEvent.BuyProduct(
                        AnalyticsProduct(
                            id = buyProduct.productDetail.product.id.toString(),
                            code = buyProduct.productDetail.code,
                            name = buyProduct.productDetail.product.name,
                            categoryId = buyProduct.productDetail.categoryId,
                            price = buyProduct.productDetail.analyticsPrice,
                            quantity = buyProduct.amount.toLong()
                        ),
                        AnalyticsEventSource.Detail
                    )
                )
                // Inside this scope, product and services refer to the members of
                // buyProduct.productDetail.
                with(buyProduct.productDetail) {
                    // Only services whose checked flag is true are added with the product.
                    val productAddedToCart = cartItemsRepository.addProduct(
                        product,
                        buyProduct.amount,
                        services.filter { it.checked }
                    )
                    // The cross-sell flag is read in two ways. With showCrossSell true, cross-sell
                    // is shown and there is no message. With false, cross-sell is off and the
                    // "product added" message is shown. With null, cross-sell is off and there is
                    // still no message, because the message check is an explicit == false.
                    emit(
                        onSuccess(
                            itemAddedConfirmRouter.confirmation(
                                        orderItemId = productAddedToCart.amountInCart.orderItemId,
                                        shouldShowCrossSell = product.showCrossSell ?: false,
                                    ),
                            if (product.showCrossSell == false) AndroidStringResource.fromInt(AppStringIds.productAddedToCart) else null
                        )
                    )
                }
            }.emitItemIfNotEmittedInTime(onLoading()).catchAndPrint {
                // UsedProductCancelledException is not reported as an error; it emits onSuccess
                // with neither command nor message, while every other exception goes to onError.
                emit(
                    if (it is CartItemsRepository.UsedProductCancelledException) onSuccess(null, null)
                    else onError(it.getMessageWithFallback())
                )
            }
        )
    }
}
