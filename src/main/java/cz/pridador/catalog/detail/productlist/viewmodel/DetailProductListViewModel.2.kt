/*
 * Drives the product list detail screen by turning a stream of intents into state modifiers for
 * DetailProductListViewState. Each intent type is filtered out of the shared intent flow, mapped
 * to an input value and handed to a use case through processWith, and every branch is merged into
 * one output flow. Product loading, group-state changes and cart amount updates all write
 * contentState, while navigation branches write navCommand, message and progressDialogVisible. The
 * initial load needs a ProductUrl intent first, because refreshes take their url from the latest
 * ProductUrl.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.base.cart.content.repository.model.data.CartContentItems
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProducts
import cz.pridador.catalog.detail.productlist.repository.DetailProductListRepository
import cz.pridador.catalog.detail.productlist.viewmodel.usecase.ChangeGroupStateUseCase
import cz.pridador.catalog.detail.productlist.viewmodel.usecase.GetProductsUseCase
import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase
import cz.pridador.base.mvi.misc.viewmodel.usecase.AppActionToNavCommandUseCase
import appaction.AppActionNavigationRouter
import shoppinglist.ShoppingListNavigationRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

/**
 * The repository and routers are used only to build use cases and lambdas, while
 * cartItemsRepository is also read directly when the screen reloads.
 */
internal class DetailProductListViewModel(
    repository: DetailProductListRepository,
    private val cartItemsRepository: CartItemsRepository,
    actionNavigationRouter: AppActionNavigationRouter,
    shoppingListNavigationRouter: ShoppingListNavigationRouter
) :
    MviViewModel<DetailProductListIntent, DetailProductListViewState>(DetailProductListViewState()) {

    // Maps every product load state into the view state
    private val contentStateMapper: (DataResult<DetailProductListProducts>) -> StateModifier<DetailProductListViewState> =
        { contentState ->
            stateModifier { copy(contentState = contentState) }
        }

    /**
     * Loading, error and success all go through the same mapper, so contentState always holds the
     * latest DataResult, whichever kind it is.
     */
    private val productListUseCase = GetProductsUseCase(
        repository = repository,
        onLoading = contentStateMapper,
        onError = contentStateMapper,
        onSuccess = contentStateMapper
    )

    // Handle action navigation
    private val navigationUseCase = AppActionToNavCommandUseCase(
        actionNavRouter = actionNavigationRouter,
        showProgress = { stateModifier { copy(progressDialogVisible = true) } },
        showData = { command -> stateModifier { copy(progressDialogVisible = false, navCommand = command) } },
        showError = { resource ->
            stateModifier { copy(progressDialogVisible = false, message = resource) }
        }
    )

    // Handle secondary action navigation
    private val shoppingListNavigationUseCase = AppActionToNavCommandUseCase(
        actionNavRouter = actionNavigationRouter,
        showProgress = { stateModifier { copy(progressDialogVisible = true) } },
        showData = { command -> stateModifier { copy(progressDialogVisible = false, navCommand = command) } },
        showError = { resource -> stateModifier { copy(progressDialogVisible = false, message = resource) } }
    )

    /**
     * The progress dialog shown here is hidden by showError or by the next cart content emission
     * in cartContentState, since showData leaves it visible.
     */
    private val cartUseCase = ChangeCountUseCase(
        cartItemsRepository = cartItemsRepository,
        showProgress = { stateModifier { copy(progressDialogVisible = true) } },
        showData = { amountInCart: AmountInCart ->
            stateModifier {
                // Updates the amount of the product that belongs to the changed order item
                val content = contentState.getData()?.let { data ->
                    data.copy(
                        value = data.value.map { productGroup ->
                            productGroup.copy(
                                value = productGroup.value.map { product ->
                                    if (product.amountInCart.orderItemId == amountInCart.orderItemId) {
                                        // Only the amount is replaced, so for a product with
                                        // orderItemId 7 and amount 2, an update carrying
                                        // orderItemId 7 and amount 3 leaves every other field as
                                        // it was and sets amount to 3.
                                        product.copy(
                                            amountInCart = product.amountInCart.copy(amount = amountInCart.amount)
                                        )
                                    } else {
                                        // Products with a different orderItemId are kept as the
                                        // same instances, so only matching entries change across
                                        // all groups.
                                        product
                                    }
                                }
                            )
                        }
                    )
                }?.let { DataResult.Success(it) }
                // When getData yields null the previous contentState is kept as is, and otherwise
                // the rebuilt list is always stored as a Success.
                copy(contentState = content ?: contentState)
            }
        },
        showError = { stateModifier {
            // Only the dialog is hidden, so contentState keeps the amounts it had before the
            // failed change.
            copy(
                progressDialogVisible = false
            )
        } },
        showInfo = { stringResource -> stateModifier { copy(message = stringResource) } },
    )

    // Turns loaded cart content into state changes
    private val cartContentState = useCaseToState<CartContentItems> {
        // The cart content value itself is ignored, and each emission just closes the progress
        // dialog.
        map { stateModifier { copy(progressDialogVisible = false) } }
    }

    /**
     * Group-state results reuse contentStateMapper, so they replace contentState the same way a
     * product load does.
     */
    private val productsUseCase = ChangeGroupStateUseCase(contentStateMapper)

    /**
     * Each emitted product becomes a navigation command from the shopping list router, not a
     * content change.
     */
    private val productFlowState = useCaseToState<ProductEntity> {
        // The router result is stored in navCommand without touching the progress dialog or the
        // content.
        map { product ->
            stateModifier { copy(navCommand = shoppingListNavigationRouter.addToShoppingList(product)) }
        }
    }

    /**
     * With take(1), only the first ProductUrl starts the initial load, and a later one has no
     * effect until a RefreshIntent reuses its url. ReloadScreenIntent is also limited to one, so
     * the cart items flow is collected once per collection of this flow.
     */
    override fun Flow<Pair<DetailProductListIntent, DetailProductListViewState>>.processedIntents(): Flow<StateModifier<DetailProductListViewState>> =
        merge(
            // Initial content screen request
            intents<DetailProductListIntent.ProductUrl>()
                .take(1)
                .map { it.first.url }
                .processWith(productListUseCase),

            // Product list request
            intents<DetailProductListIntent.RefreshIntent>()
                .withLatestFrom(intents<DetailProductListIntent.ProductUrl>()) { _, (productUrl, _) ->
                    productUrl.url
                }
                .processWith(productListUseCase),

            intents<DetailProductListIntent.ReloadScreenIntent>()
                .take(1)
                .flatMapConcat {
                    // Errors from the cart items flow go to catchAndPrint with an empty block
                    // instead of reaching cartContentState, and flatMapConcat keeps this the only
                    // inner flow because take(1) lets just one reload through.
                    cartItemsRepository.cartItems().catchAndPrint { }
                }
                .processWith(cartContentState),

            // On buy click
            intents<DetailProductListIntent.OnAddToCartClicked>()
                .map { it.first.action }
                .processWith(navigationUseCase),

            // Secondary action navigation
            intents<DetailProductListIntent.OnSecondaryActionClick>()
                .map { it.first.action }
                .processWith(shoppingListNavigationUseCase),

            // Cart count change
            merge(
                intents<DetailProductListIntent.OnAddProductClicked>()
                    .map { 1 },
                intents<DetailProductListIntent.OnRemoveProductClicked>()
                    .map { -1 }
            ).processWith(cartUseCase),

            intents<DetailProductListIntent.ProductToCompareUrlIntent>()
                .map { it.first.states }
                .processWith(productsUseCase),

            intents<DetailProductListIntent.CompareProgressIntent>()
                .map { it.first.activeUrls }
                .processWith(productsUseCase),

            intents<DetailProductListIntent.FavouriteIntent>()
                .map { it.first.favourite }
                .processWith(productFlowState)
        )
}
