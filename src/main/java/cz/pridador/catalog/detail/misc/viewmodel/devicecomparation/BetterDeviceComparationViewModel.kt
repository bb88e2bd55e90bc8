/*
 * Drives a screen that compares a product with the user's current device and lets the user add
 * that product to the cart. Each incoming action arrives paired with the current view state.
 * processedIntents splits this stream into five filtered branches, turns each into StateModifier
 * values through a use case or a useCaseToState mapper, and merges them. The first initialization
 * action stores the params and starts a comparison load built from the product id and the device's
 * name, model and storage. The other branches read values that earlier branches saved in state, so
 * they emit nothing until those values are set.
 */
package cz.pridador.catalog.detail.misc.viewmodel.devicecomparation

import product.navigation.OrderConfirmationNavigation
import cz.pridador.base.api.detail.misc.navigation.model.DeviceParams
import cz.pridador.base.api.detail.misc.navigation.model.BetterDeviceComparationParams
import cz.pridador.base.cart.content.repository.model.data.ProductAddedToCart
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.catalog.detail.misc.model.request.BetterDeviceComparation
import cz.pridador.catalog.detail.misc.repository.devicecomparation.BetterDeviceComparationRepository
import cz.pridador.catalog.detail.misc.viewmodel.common.usecase.BuyProductUseCase
import cz.pridador.catalog.detail.misc.viewmodel.common.usecase.BuyProductUseCase.BuyProductData
import cz.pridador.catalog.detail.misc.viewmodel.devicecomparation.usecase.LoadBetterDeviceComparationUseCase
import app.google.DeviceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

/**
 * Screen state starts as a default BetterDeviceComparationViewState and changes only through the state
 * modifiers emitted by the merged intent branches below.
 */
class BetterDeviceComparationViewModel(
    betterDeviceComparationRepository: BetterDeviceComparationRepository,
    cartItemsRepository: CartItemsRepository,
    itemAddedConfirmDialogRouter: OrderConfirmationNavigation,
    private val deviceProvider: DeviceProvider,
) : MviViewModel<DeviceComparationAction, BetterDeviceComparationViewState>(BetterDeviceComparationViewState()) {

    // use cases
    private val paramsState = useCaseToState<BetterDeviceComparationParams> { flow ->
        flow.map { model ->
            stateModifier { it.copy(betterDeviceParams = model) }
        }
    }

    /**
     * Records the query before loading, so confirmFlow can later re-run the same comparison from
     * currentQuery. Loading, success and error each replace contentState with the matching
     * DataResult.
     */
    private val comparationUseCase = LoadBetterDeviceComparationUseCase(
        betterDeviceComparationRepository,
        onSetQuery = { model ->
            stateModifier { it.copy(currentQuery = model) }
        },
        onLoading = {
            stateModifier { it.copy(contentState = DataResult.Loading) }
        },
        onSuccess = { model ->
            stateModifier { it.copy(contentState = DataResult.Success(model)) }
        },
        onError = {
            stateModifier { it.copy(contentState = DataResult.Error()) }
        }
    )

    /**
     * Tracks the add-to-cart request in confirmationState. On success it also keeps the returned
     * item in addedProduct, which retryFlow depends on.
     */
    private val cartItemsUseCase = BuyProductUseCase(
        cartItemsRepository,
        onLoading = {
            stateModifier { it.copy(confirmationState = PlaceHolderState.Progress()) }
        },
        onSuccess = { text, cartItem ->
            stateModifier { it.copy(addedProduct = cartItem, confirmationState = PlaceHolderState.Success(title = text)) }
        },
        onError = { text ->
            stateModifier { it.copy(confirmationState = PlaceHolderState.Error(title = text)) }
        },
    )

    /**
     * Turns an item already added to the cart into a navigation command for the confirmation
     * dialog, keyed by its order item id, and resets confirmationState to Idle.
     */
    private val addToCartState = useCaseToState<ProductAddedToCart> { flow ->
        flow.map { model ->
            stateModifier {
                it.copy(
                    navCommand = itemAddedConfirmDialogRouter.confirmation(model.amountInCart.orderItemId, true),
                    confirmationState = PlaceHolderState.Idle
                )
            }
        }
    }

    override fun Flow<Pair<DeviceComparationAction, BetterDeviceComparationViewState>>.processedIntents(): Flow<StateModifier<BetterDeviceComparationViewState>> {

        // Every branch here calls increaseCounter once before it is built and postSync when
        // collection starts. A new branch follows the same pairing.
        increaseCounter()
        // take(1) means only the first OnViewInitialized sets the params. Any later one is ignored
        // by this branch.
        val loadFlow = onStart { postSync() }
            .filter { it.first is DeviceComparationAction.OnViewInitialized }
            .take(1)
            .map {
                (it.first as DeviceComparationAction.OnViewInitialized).params
            }.processWith(paramsState)

        increaseCounter()
        val comparationFlow = onStart { postSync() }
            .filter { it.first is DeviceComparationAction.OnViewInitialized }
            .take(1)
            .map {
                // deviceProvider.device() is called once per field to fill DeviceParams, alongside
                // the product id from the initialization params.
                BetterDeviceComparation(
                    (it.first as DeviceComparationAction.OnViewInitialized).params.productId,
                    DeviceParams(
                        deviceProvider.device().name,
                        deviceProvider.device().model,
                        deviceProvider.device().storageSizeInGigabytes
                    )
                )
            }.processWith(comparationUseCase)

        increaseCounter()
        // Fires on OnCloseClicked and requests adding the stored product to the cart.
        val cancelFlow = onStart { postSync() }
            .filter { it.first is DeviceComparationAction.OnCloseClicked }
            .mapNotNull {
                // mapNotNull drops the action while betterDeviceParams is still null, that is,
                // before the initialization params have been stored.
                it.second.betterDeviceParams
            }.map {
                BuyProductData(it.productId)
            }.processWith(cartItemsUseCase)

        increaseCounter()
        val retryFlow = onStart { postSync() }
            .filter { it.first is DeviceComparationAction.OnRetryClicked }
            .mapNotNull {
                // Proceeds only after an add-to-cart has succeeded and addedProduct is set. It
                // then emits the confirmation navigation for that item.
                it.second.addedProduct
            }.processWith(addToCartState)

        increaseCounter()
        val confirmFlow = onStart { postSync() }
            .filter { it.first is DeviceComparationAction.OnConfirmClicked }
            .mapNotNull {
                // Replays the last comparison query through the same use case. It is dropped if no
                // load has set currentQuery yet.
                it.second.currentQuery
            }.processWith(comparationUseCase)

        // All five branches are collected concurrently, and their modifiers reach the state in the
        // order they are emitted.
        return merge(
            loadFlow,
            comparationFlow,
            cancelFlow,
            retryFlow,
            confirmFlow
        )
    }

}
