/*
 * Turns the delayed-payment screen's actions into state changes for an MVI view model. Each action
 * arrives paired with the current state. processedIntents splits these pairs into three streams,
 * each filtered to one action kind, and merges their state modifiers. The initialization stream
 * stores the params that the dismissal stream later reads to buy the product, so a dismissal only
 * triggers a purchase after params have been set.
 */
package cz.pridador.catalog.detail.misc.viewmodel.delayedpayment

import product.navigation.OrderConfirmationNavigation
import cz.pridador.base.api.catalog.product.api.model.data.ProductType
import cz.pridador.base.api.detail.misc.navigation.model.DelayedPaymentParams
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.catalog.detail.misc.viewmodel.common.usecase.BuyProductUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import web.WebNavigationRouter

class DelayedPaymentViewModel(
    webNavigationRouter: WebNavigationRouter,
    cartItemsRepository: CartItemsRepository,
    itemAddedConfirmRouter: OrderConfirmationNavigation,
    serverConfigRepository: ServerRepository,
) : MviViewModel<DelayedPaymentAction, DelayedPaymentViewState>(DelayedPaymentViewState()) {

    /**
     * Copies the screen params into state, where the success callback reads shouldShowCrossSell
     * and the dismissal stream reads productId.
     */
    private val paramsState = useCaseToState<DelayedPaymentParams> {
        map { params ->
            stateModifier { copy(params = params) }
        }
    }

    /**
     * The first callback shows the progress dialog. The second hides it, shows the message and
     * sets navigation to the order confirmation for the added cart item. The third only hides the
     * dialog and shows the message.
     */
    private val itemAddedUseCase = BuyProductUseCase<StateModifier<DelayedPaymentViewState>>(
        cartItemsRepository,
        {
            stateModifier { copy(progressDialogVisible = true) }
        },
        { bodyMsg, cartItem ->
            stateModifier {
                // shouldShowCrossSell counts as false when params are null or the flag is null.
                copy(
                    toastMsg = Event(bodyMsg),
                    progressDialogVisible = false,
                    navCommand = itemAddedConfirmRouter.confirmation(cartItem.amountInCart.orderItemId, params?.shouldShowCrossSell == true),
                )
            }
        },
        { bodyMsg ->
            stateModifier {
                copy(toastMsg = Event(bodyMsg), progressDialogVisible = false)
            }
        },
    )

    /**
     * Builds the terms URL by appending a fixed path to the configured server URL, and uses the
     * clicked title as the web page title.
     */
    private val termsState = useCaseToState<String> {
        map { title ->
            stateModifier {
                copy(
                    navCommand = webNavigationRouter.web(
                        webParams = WebParams(
                            request = WebParams.WebRequest.Load(url = serverConfigRepository.apiSvcMobileServer().serverConfig.url + "/podminky-sluzby-tretinka"),
                            style = WebParams.Style.Default(title = title),
                        ),
                    ),
                )
            }
        }
    }

    // Each stream increases the counter, syncs on start and then keeps only its own action type
    override fun Flow<Pair<DelayedPaymentAction, DelayedPaymentViewState>>.processedIntents(): Flow<StateModifier<DelayedPaymentViewState>> {
        // The three streams run side by side, so modifiers come out in the order their actions
        // arrive.
        return merge(
            run {
                increaseCounter()
                // Because take(1) follows the filter, only the first OnViewInitialized sets params
                // and any later one is ignored.
                onStart { postSync() }
                    .filter { it.first is DelayedPaymentAction.OnViewInitialized }
            }
                .take(1)
                .map { (it.first as DelayedPaymentAction.OnViewInitialized).params }
                .processWith(paramsState),
            run {
                increaseCounter()
                // Each OnDismissed buys the product again. It is skipped when the current state
                // has no params or no productId.
                onStart { postSync() }
                    .filter { it.first is DelayedPaymentAction.OnDismissed }
            }
                .mapNotNull { state ->
                    state.second.params?.productId?.let { BuyProductUseCase.BuyProductData(it, ProductType.DelayedPayment) }
                }
                .processWith(itemAddedUseCase),
            run {
                increaseCounter()
                // Each OnTermsClicked sends its own title on, so repeated clicks each set a new
                // navigation command.
                onStart { postSync() }
                    .filter { it.first is DelayedPaymentAction.OnTermsClicked }
            }
                .map { (it.first as DelayedPaymentAction.OnTermsClicked).title }
                .processWith(termsState),
        )
    }
}
