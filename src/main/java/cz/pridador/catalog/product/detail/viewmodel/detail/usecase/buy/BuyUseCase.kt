/*
 * Sends each BuyProduct request to one of two inner use cases, chosen by its buy type, and turns
 * their outcome into caller-defined values of type T through the onLoading, onSuccess and onError
 * lambdas. Because the flow uses transformLatest, a newer request cancels the handling of an older
 * one that is still running. The companion object builds an OK/Cancel info dialog command for a
 * minimum-amount confirmation.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.buy

import app.analytics2.AnalyticsTracker
import product.navigation.OrderConfirmationNavigation
import cz.pridador.base.api.dialog.api.model.InfoDialogParams
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.detail.model.general.data.BuyProduct
import cz.pridador.catalog.product.detail.model.general.data.BuyType
import navigation.dialog.DialogNavigation
import app.login.LoginNavigation
import order.OrderNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import strings.AppStringIds

/**
 * T is the caller's own state type, and every result is built by the three lambdas passed in. The
 * same lambdas and dialog router are shared by both inner use cases.
 */
internal class BuyUseCase<T>(
    cartItemsRepository: CartItemsRepository,
    analyticsNavigationRouter: AnalyticsTracker,
    dialogNavigationRouter: DialogNavigation,
    itemAddedConfirmRouter: OrderConfirmationNavigation,
    userRepository: UserWebRepository,
    loginNavigationRouter: LoginNavigation,
    paymentNavigationRouter: OrderNavigation,
    onLoading: () -> T,
    onSuccess: (NavCommand?, StringResource?) -> T,
    onError: (StringResource?) -> T,
) : UseCase<BuyProduct, T> {

    /**
     * loadUseCase gets the cart, analytics, dialog and confirmation dependencies together with all
     * three callbacks, including onLoading.
     */
    private val loadUseCase = BuyNormalUseCase(
        cartItemsRepository,
        analyticsNavigationRouter,
        dialogNavigationRouter,
        itemAddedConfirmRouter,
        onLoading,
        onSuccess,
        onError,
    )

    /**
     * buyUseCase is not given onLoading. Its onSuccess is adapted to take only a NavCommand, so a
     * success here always reports a null StringResource.
     */
    private val buyUseCase = BuyFastOrderUseCase(
        userRepository,
        loginNavigationRouter,
        paymentNavigationRouter,
        dialogNavigationRouter,
        onSuccess = { onSuccess(it, null) },
        onError = onError,
    )

    /**
     * Each item is wrapped in a single-element flowOf so that processWith can run it through the
     * chosen use case. transformLatest cancels the previous item's inner flow once a new
     * BuyProduct arrives.
     */
    override fun Flow<BuyProduct>.process(): Flow<T> = transformLatest { buyProduct ->
        emitAll(
            flowOf(buyProduct).processWith(
                if (buyProduct.buyType == BuyType.BUY) {
                    // Only BuyType.BUY takes this branch; every other buy type goes to buyUseCase.
                    loadUseCase
                } else {
                    buyUseCase
                },
            ),
        )
    }

    companion object {
        /**
         * Builds the dialog command from four format arguments in this order: minimumAmount twice,
         * then price, then currency. For example, minimumAmount 3 gives "3", "3", price, currency.
         * requestCode is handed to the dialog so that the caller can match its result.
         */
        fun getMinimumAmountConfirmationCommand(
            minimumAmount: Int,
            price: String,
            currency: String,
            requestCode: Int,
            dialogNavigationRouter: DialogNavigation,
        ) = dialogNavigationRouter.infoDialog(
            InfoDialogParams.OkCancel(
                title = AndroidStringResource.fromInt(AppStringIds.minimumAmountTitle),
                message = InfoDialogParams.MessageType.TypeStringResource(
                    AndroidStringResource.fromInt(
                        AppStringIds.minimumAmountMessage,
                        StringResource.fromString(minimumAmount.toString()),
                        StringResource.fromString(minimumAmount.toString()),
                        StringResource.fromString(price),
                        StringResource.fromString(currency),
                    ),
                ),
                requestCode = requestCode,
            ),
        )
    }
}
