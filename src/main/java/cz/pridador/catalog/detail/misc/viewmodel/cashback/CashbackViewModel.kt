package cz.pridador.catalog.detail.misc.viewmodel.cashback

import navigation.cart.CartNavigation
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.catalog.detail.misc.viewmodel.cashback.usecase.AddProductWithVoucherToCartUseCase
import cz.pridador.catalog.detail.misc.viewmodel.cashback.usecase.GetCashbackLabelsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import web.WebNavigationRouter

/**
 * A product's cashback: its title and conditions. The conditions button opens the conditions page,
 * or, for a cashback of type 2 (a discount code), puts the product with the code into the cart;
 * dismissing the confirmation of that then opens the cart.
 */
class CashbackViewModel(
    private val webNavigationRouter: WebNavigationRouter,
    cartItemsRepository: CartItemsRepository,
    cartContentNavigationRouter: CartNavigation
) : MviViewModel<ProductCashbackAction, CashbackViewState>(CashbackViewState()) {

    private val labelsUseCase = GetCashbackLabelsUseCase { contentState, footerState ->
        stateModifier { copy(contentState = contentState, footerState = footerState) }
    }

    /**
     * The cart command is kept until the confirmation is dismissed; a voucher that failed is shown
     * as a toast, the product being in the cart.
     */
    private val addToCartUseCase = AddProductWithVoucherToCartUseCase(
        cartItemsRepository,
        cartContentNavigationRouter,
        onLoading = { stateModifier { copy(confirmationState = PlaceHolderState.Progress()) } },
        onSuccess = { navCommand: NavCommand, message: StringResource? ->
            stateModifier {
                copy(
                    confirmationState = PlaceHolderState.Success(),
                    productAddedToCartNavCommand = navCommand,
                    toastMsg = message?.let { Event(it) } ?: toastMsg,
                )
            }
        },
        onError = { message: StringResource ->
            stateModifier { copy(confirmationState = PlaceHolderState.errorTryAgain(), toastMsg = Event(message)) }
        },
    )

    override fun Flow<Pair<ProductCashbackAction, CashbackViewState>>.processedIntents(): Flow<StateModifier<CashbackViewState>> {
        return merge(
            CashbackParamsStateFlow(CashbackParamsFlow(intents<ProductCashbackAction.OnViewInitialized>()), this@CashbackViewModel),
            CashbackParamsFlowAlt(intents<ProductCashbackAction.OnViewInitialized>()).processWith(labelsUseCase),
            // Once the product is in the cart, dismissing opens the cart
            ProductAddedToCartStateFlow(NavCommandFlow(intents<ProductCashbackAction.Dismiss>()), this@CashbackViewModel),
            // The conditions page of any other cashback, where it has one
            ConditionsUrlFlow(
                NullableCashbackParamsFlow(
                    intents<ProductCashbackAction.Dismiss>().filter { (_, state) -> state.productAddedToCartNavCommand == null }
                ).filter { it.type != TYPE_DISCOUNT_CODE }
            ).filter { it.isNotEmpty() }
                .map { url ->
                    stateModifier {
                        copy(navCommand = webNavigationRouter.web(WebParams(WebParams.WebRequest.Load(url), WebParams.Style.FullScreen)))
                    }
                },
            // A discount code goes into the cart with its product; a retry sends it again
            ProductWithVoucherFlow(
                merge(
                    NullableCashbackParamsFlow(
                        intents<ProductCashbackAction.Dismiss>().filter { (_, state) -> state.productAddedToCartNavCommand == null }
                    ).filter { it.type == TYPE_DISCOUNT_CODE },
                    NullableCashbackParamsFlowAlt(intents<ProductCashbackAction.Refresh>()),
                )
            ).processWith(addToCartUseCase),
        )
    }

    private companion object {
        const val TYPE_DISCOUNT_CODE = 2
    }
}
