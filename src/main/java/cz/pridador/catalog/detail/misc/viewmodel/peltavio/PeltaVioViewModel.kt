/*
 * Turns user intents on a product's issue listing into state changes. Each intent arrives paired
 * with the current view state, and processedIntents maps each kind of intent either straight to a
 * state modifier or into a use case whose callbacks emit modifiers for the loading, success and
 * error steps. The product id must first come from OnViewInitialized: the Empty, year and month
 * intents are dropped while it is null. The selected year and month are read back from the loaded
 * content, so any reload keeps whichever range the user did not change.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import app.cart.CartPurchaseService
import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.cart.content.repository.usecase.AddProductToCartUseCase
import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.catalog.detail.common.model.data.peltavio.PeltaVioContentState
import cz.pridador.catalog.detail.common.repository.peltavio.PeltaVioRepository
import cz.pridador.catalog.detail.common.viewmodel.peltavio.usecase.LoadPeltaVioUseCase
import cz.pridador.catalog.detail.common.viewmodel.peltavio.usecase.LoadPeltaVioUseCase.PeltaVioParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import navigation.shoppinglist.ShoppingListNavigation
import product.navigation.ProductDetailNavigation

/**
 * The magazine issues of a product by year and month, each of which can be opened, bought, have
 * its amount in the cart changed or be added to a shopping list.
 */
class PeltaVioViewModel(
    peltaVioRepository: PeltaVioRepository,
    private val productDetailNavigationRouter: ProductDetailNavigation,
    private val shoppingListNavigationRouter: ShoppingListNavigation,
    buyCommonRepository: CartPurchaseService,
    cartItemsRepository: CartItemsRepository
) : MviViewModel<PeltaVioIntent, PeltaVioViewState>(PeltaVioViewState()) {

    /**
     * A failed load marks the content as failed and shows the error as a toast.
     */
    private val peltaVioUseCase = LoadPeltaVioUseCase(
        peltaVioRepository, cartItemsRepository,
        { stateModifier { copy(contentState = DataResult.Loading) } },
        { value: PeltaVioContentState -> stateModifier { copy(contentState = DataResult.Success(value)) } },
        { error: Throwable ->
            stateModifier { copy(contentState = DataResult.Error(), toastMsg = Event(error.getMessageWithFallback())) }
        },
    )

    /**
     * The progress dialog shows while the product goes into the cart; a failure hides it and
     * shows a toast.
     */
    private val addToCartUseCase = AddProductToCartUseCase(
        buyCommonRepository,
        cartItemsRepository,
        { stateModifier { copy(progressDialogVisible = true) } },
        { stateModifier { copy(progressDialogVisible = false) } },
        { value -> stateModifier { copy(toastMsg = Event(value), progressDialogVisible = false) } }
    )

    /**
     * The progress dialog is shown by the first callback and hidden by the next three; only the
     * last one also carries a message, which becomes a toast.
     */
    private val changeCountUseCase = ChangeCountUseCase(
        cartItemsRepository,
        { stateModifier { copy(progressDialogVisible = true) } },
        { stateModifier { copy(progressDialogVisible = false) } },
        { stateModifier { copy(progressDialogVisible = false) } },
        { value -> stateModifier { copy(toastMsg = Event(value), progressDialogVisible = false) } }
    )

    /**
     * Returns the first year entry flagged as selected, or null when getData yields no content or
     * no entry is selected; a null here is passed into the load parameters as is.
     */
    private val PeltaVioViewState.selectedYear
        get() = contentState.getData()?.ranges?.yearRange?.firstOrNull { it.selected }

    /**
     * Same lookup as selectedYear, over the month entries.
     */
    private val PeltaVioViewState.selectedMonth
        get() = contentState.getData()?.ranges?.monthRange?.firstOrNull { it.selected }

    /**
     * The branches are merged, so they run side by side and nothing orders one against another.
     * OnViewInitialized feeds two branches: one stores the product id, and the other starts a load
     * with no year or month. That load takes the id from the intent itself, so it does not wait
     * for the stored id to appear in the state.
     */
    override fun Flow<Pair<PeltaVioIntent, PeltaVioViewState>>.processedIntents(): Flow<StateModifier<PeltaVioViewState>> {
        // For example, if the selected month is the one already shown, OnMonthChanged carrying
        // that same value is filtered out; a different value loads the content with the new month
        // and the current selected year. Empty repeats the last load with both current selections.
        return merge(
            intents<PeltaVioIntent.OnViewInitialized>().map { (intent, _) ->
                stateModifier { copy(productId = intent.productId) }
            },
            // Loads follow the product id, a repeat with the current year and month, or a year or
            // month other than the selected one
            merge(
                intents<PeltaVioIntent.OnViewInitialized>().map { (intent, _) ->
                    PeltaVioParams(intent.productId, null, null)
                },
                intents<PeltaVioIntent.Empty>()
                    .filter { (_, state) -> state.productId != null }
                    .map { (_, state) -> PeltaVioParams(requireNotNull(state.productId), state.selectedYear, state.selectedMonth) },
                intents<PeltaVioIntent.OnYearChanged>()
                    .filter { (intent, state) -> state.productId != null && intent.range.value != state.selectedYear?.value }
                    .map { (intent, state) -> PeltaVioParams(requireNotNull(state.productId), intent.range, state.selectedMonth) },
                intents<PeltaVioIntent.OnMonthChanged>()
                    .filter { (intent, state) -> state.productId != null && intent.range.value != state.selectedMonth?.value }
                    .map { (intent, state) -> PeltaVioParams(requireNotNull(state.productId), state.selectedYear, intent.range) },
            ).processWith(peltaVioUseCase),
            intents<PeltaVioIntent.OnProductClicked>().map { (intent, _) ->
                stateModifier {
                    // Product clicks and shopping list clicks both work by replacing navCommand. A
                    // buy click hands the product to the cart use case. Increase and decrease
                    // build a change from the current amount in the cart, so an amount of 3
                    // becomes 4 or 2.
                    copy(navCommand = productDetailNavigationRouter.productDetail(ProductDetailParams.WithId(intent.productWithAmount.product.id)))
                }
            },
            intents<PeltaVioIntent.OnProductBuyClicked>()
                .map { (intent, _) -> AddProductToCartUseCase.AddProductAction.WithProduct(intent.productWithAmount.product) }
                .processWith(addToCartUseCase),
            merge(
                intents<PeltaVioIntent.OnProductIncreaseClicked>().map { (intent, _) ->
                    intent.productWithAmount.amountInCart.let { ChangeCountUseCase.CountChange(it, it.amount + 1) }
                },
                intents<PeltaVioIntent.OnProductDecreaseClicked>().map { (intent, _) ->
                    intent.productWithAmount.amountInCart.let { ChangeCountUseCase.CountChange(it, it.amount - 1) }
                },
            ).processWith(changeCountUseCase),
            intents<PeltaVioIntent.OnProductFavouriteClicked>().map { (intent, _) ->
                stateModifier { copy(navCommand = shoppingListNavigationRouter.addToList(intent.productWithAmount.product.id)) }
            },
        )
    }
}
