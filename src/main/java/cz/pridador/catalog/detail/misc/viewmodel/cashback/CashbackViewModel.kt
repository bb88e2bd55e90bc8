package cz.pridador.catalog.detail.misc.viewmodel.cashback

import navigation.cart.CartNavigation
import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.Visibility
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.catalog.detail.misc.viewmodel.cashback.usecase.AddProductWithVoucherToCartUseCase
import cz.pridador.catalog.detail.misc.viewmodel.cashback.usecase.GetCashbackLabelsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import web.WebNavigationRouter

class CashbackViewModel(
    webNavigationRouter: WebNavigationRouter,
    cartItemsRepository: CartItemsRepository,
    cartContentNavigationRouter: CartNavigation
) : MviViewModel<CashbackViewState>(CashbackViewState()) {

    /**
     * Later LoadCashbackParams intents never reach this, so the first params stay for the life of
     * the view model.
     */
    private val paramsUseCase: UseCase<ProductCashbackParams, StateModifier<CashbackViewState>> = useCaseToState {
        map { params ->
            stateModifier { copy(productCashbackParams = params) }
        }
    }

    private val conditionsUseCase: UseCase<String, StateModifier<CashbackViewState>> = useCaseToState {
        this
            .map {
                stateModifier {
                    // A new web destination is built for each click, even when the URL is
                    // unchanged.
                    copy(
                        web = webNavigationRouter.web(
                            WebParams(
                                WebParams.WebRequest.Load(it),
                                WebParams.Style.FullScreen
                            )
                        )
                    )
                }
            }
    }

    /**
     * All three outcomes keep the content loading and the footer hidden. After a click, only
     * confirmationState and message change until labels are received again.
     */
    private val addToCartUseCase = AddProductWithVoucherToCartUseCase<StateModifier<CashbackViewState>>(
        cartItemsRepository = cartItemsRepository,
        cartContentNavigationRouter = cartContentNavigationRouter,
        intermediateState = {
            stateModifier {
                copy(
                    contentState = DataResult.Loading,
                    footerState = Visibility.Hidden,
                    confirmationState = PlaceHolderState.Progress(),
                )
            }
        },
        successState = { navCommand, successMessage ->
            stateModifier {
                // The nav command stays in state until ProductAddedToCartNavigationHandled
                // replaces it through navigationUseCase.
                copy(
                    contentState = DataResult.Loading,
                    footerState = Visibility.Hidden,
                    confirmationState = PlaceHolderState.Success(),
                    message = Event(successMessage),
                    navCommand = navCommand,
                )
            }
        },
        errorState = { message ->
            stateModifier {
                copy(
                    contentState = DataResult.Loading,
                    footerState = Visibility.Hidden,
                    confirmationState = PlaceHolderState.errorTryAgain(),
                    message = Event(message)
                )
            }
        }
    )

    private val footerStateUseCase = GetCashbackLabelsUseCase<StateModifier<CashbackViewState>>(
        labelsReceived = { contentState, footerState ->
            stateModifier {
                copy(
                    contentState = contentState,
                    footerState = footerState
                )
            }
        }
    )

    /**
     * Stores whatever command the handled intent carries, overwriting the one set on success.
     */
    private val navigationUseCase: UseCase<NavCommand, StateModifier<CashbackViewState>> = useCaseToState {
        map {
            stateModifier { copy(navCommand = it) }
        }
    }

    /**
     * Every intent stream runs independently and their outputs are merged. LoadCashbackParams is
     * collected twice: only the first one stores the params, but every one reloads the labels.
     * Clicks read the params from the current state at click time. Type 2 sends an add-to-cart
     * click to the cart. Any other type opens the conditions page, provided it has a non-empty
     * URL.
     */
    override fun Flow<Any>.processedIntents(): Flow<StateModifier<CashbackViewState>> = merge(
        intent<LoadCashbackParams>()
            .take(1)
            .map { it.params }
            .processWith(paramsUseCase),

        intent<LoadCashbackParams>()
            .map { it.params }
            .processWith(footerStateUseCase),

        intent<ConditionsClicked>()
            .map { state.productCashbackParams }
            .filter { it.type != 2 && !it.conditionsUrl.isNullOrEmpty() }
            .map { it.conditionsUrl!! } // The filter above guarantees a non-empty URL
            .processWith(conditionsUseCase),

        intent<AddToCartClicked>()
            .map { state.productCashbackParams }
            .filter { it.type == 2 }
            .map { it.productId }
            .processWith(addToCartUseCase),

        intent<ProductAddedToCartNavigationHandled>()
            .map { it.navCommand }
            .processWith(navigationUseCase)
    )
}
