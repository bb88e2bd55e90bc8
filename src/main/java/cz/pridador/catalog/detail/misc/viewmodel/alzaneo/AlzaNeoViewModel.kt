/*
 * Drives a screen's state from user actions by splitting the incoming action-and-state pairs by
 * action type into three streams and merging their state modifiers into one. The params from the
 * first OnViewInitialized are stored in state, and the other two streams read them from the state
 * paired with each action. As a result, nothing is bought or opened before params are set. Buying
 * goes through BuyProductUseCase, which shows the progress dialog, then a toast, and on success
 * navigates to the cart. The terms stream navigates to a full-screen web page.
 */
package cz.pridador.catalog.detail.misc.viewmodel.alzaneo

import cz.pridador.base.api.detail.misc.navigation.model.AlzaNeoParams
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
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
import navigation.cart.CartNavigation

class AlzaNeoViewModel(
    webNavigationRouter: WebNavigationRouter,
    cartItemsRepository: CartItemsRepository,
    cartContentNavigationRouter: CartNavigation,
) : MviViewModel<AlzaNeoAction, AlzaNeoViewState>(AlzaNeoViewState()) {

    /**
     * Replaces params wholesale on each emission, though loadParams emits at most once.
     */
    private val paramsState = useCaseToState<AlzaNeoParams> {
        map { params -> stateModifier { copy(params = params) } }
    }

    /**
     * Each outcome sets progressDialogVisible, so the dialog closes on both success and error.
     */
    private val addToCartUseCase = BuyProductUseCase(
        cartItemsRepository = cartItemsRepository,
        onLoading = { stateModifier { copy(progressDialogVisible = true) } },
        onSuccess = { text, _ ->
            stateModifier {
                copy(
                    toastMsg = Event(text),
                    progressDialogVisible = false,
                    navCommand = cartContentNavigationRouter.cart(),
                )
            }
        },
        onError = { error ->
            stateModifier {
                copy(
                    toastMsg = Event(error),
                    progressDialogVisible = false,
                )
            }
        },
    )

    private val termsState = useCaseToState<String> {
        map { url ->
            stateModifier {
                copy(
                    navCommand = webNavigationRouter.web(
                        WebParams(WebParams.WebRequest.Load(url), WebParams.Style.FullScreen)
                    )
                )
            }
        }
    }

    override fun Flow<Pair<AlzaNeoAction, AlzaNeoViewState>>.processedIntents(): Flow<StateModifier<AlzaNeoViewState>> {
        increaseCounter()
        // take(1) stops a repeated OnViewInitialized from overwriting params already in state.
        val loadParams = onStart { postSync() }
            .filter { it.first is AlzaNeoAction.OnViewInitialized }
            .take(1)
            .map { (it.first as AlzaNeoAction.OnViewInitialized).params }
            .processWith(paramsState)

        increaseCounter()
        // mapNotNull drops the action while state params are still null, that is, before
        // initialization.
        val fromEarly = onStart { postSync() }
            .filter { it.first is AlzaNeoAction.OnCloseClicked }
            .mapNotNull { it.second.params }
            .map { BuyProductUseCase.BuyProductData(productId = it.productId) }
            .processWith(addToCartUseCase)

        increaseCounter()
        // Dropped if params or their termsUrl are null.
        val openTerms = onStart { postSync() }
            .filter { it.first is AlzaNeoAction.OnBackPressed }
            .mapNotNull { it.second.params?.termsUrl }
            .processWith(termsState)

        // merge runs the three streams concurrently, so their modifiers interleave in arrival
        // order.
        return merge(
            loadParams,
            fromEarly,
            openTerms
        )
    }
}
