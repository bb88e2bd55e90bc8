/*
 * Turns the product list screen's intents into state modifiers. processedIntents merges one flow
 * per action type, and most of them are mapped into the input of a use case: the url for loading,
 * product links for navigation, a count change for the cart, or a group action. Each use case's
 * callbacks produce StateModifiers through modify. The first OnViewInitialized gives the url for
 * the first load and starts collecting the cart items stream. Each later NoArgAction reloads with
 * the url of the latest OnViewInitialized. Increase and decrease clicks send the product's current
 * amount plus or minus one, so amount 2 becomes 3 or 1.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import app.navigation.resolve.NavigationActionResolver
import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.cart.content.repository.model.data.CartContentItems
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase
import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase.CountChange
import cz.pridador.base.mvi.misc.viewmodel.usecase.AppActionToNavCommandUseCase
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
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import navigation.shoppinglist.ShoppingListNavigation

/**
 * Builds the product list screen state from intents. Loading, cart count changes, navigation and
 * group state are each handled by their own use case.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class DetailProductListViewModel(
    repository: DetailProductListRepository,
    private val cartItemsRepository: CartItemsRepository,
    actionNavigationRouter: NavigationActionResolver,
    private val shoppingListNavigationRouter: ShoppingListNavigation
) :
    MviViewModel<DetailProductListAction, DetailProductListViewState>(DetailProductListViewState()) {

    /**
     * Adapts a plain state-to-state function into a StateModifier through stateModifier, whose
     * receiver is the current state. The *StateModifier values passed in below are used as such
     * functions.
     */
    private fun modify(modifier: (DetailProductListViewState) -> DetailProductListViewState) =
        stateModifier { modifier(this) }

    // Maps every product load state into the view state
    private val contentStateMapper: (DataResult<DetailProductListProducts>) -> StateModifier<DetailProductListViewState> =
        { contentState -> modify(ProductsStateModifier(contentState)) }

    /**
     * Loading, error and success all use the same mapper, so every load result of any kind reaches
     * contentState through ProductsStateModifier. The input of this use case is the url taken from
     * the intents.
     */
    private val productListUseCase = GetProductsUseCase(
        repository = repository,
        onLoading = contentStateMapper,
        onError = contentStateMapper,
        onSuccess = contentStateMapper
    )

    // Handle action navigation: buy clicks and product detail clicks
    private val navigationUseCase = AppActionToNavCommandUseCase(
        actionNavigationRouter = actionNavigationRouter,
        onLoading = { modify(LoadingStateModifier) },
        onSuccess = { command -> modify(NavCommandStateModifier(command)) },
        onError = { resource -> modify(StringResourceStateModifier(resource)) }
    )

    /**
     * Receives +1 from increase clicks and -1 from decrease clicks, and writes the resulting
     * amount back into the loaded product groups.
     */
    private val cartUseCase = ChangeCountUseCase(
        repository = cartItemsRepository,
        onLoading = { modify(LoadingStateModifier) },
        onNewItemCount = { amountInCart: AmountInCart ->
            stateModifier {
                // Updates the amount of the product that belongs to the changed order item
                val content = contentState.getData()?.let { data ->
                    data.copy(
                        value = data.value.map { productGroup ->
                            productGroup.copy(
                                value = productGroup.value.map { product ->
                                    if (product.amountInCart.orderItemId == amountInCart.orderItemId) {
                                        // Products are matched by orderItemId alone. Every product
                                        // in every group with that id gets the new amount, and the
                                        // rest of its amountInCart stays as it was. For example, a
                                        // reported amount of 3 for an id sets 3 on each such
                                        // product.
                                        product.copy(
                                            amountInCart = product.amountInCart.copy(amount = amountInCart.amount)
                                        )
                                    } else {
                                        product
                                    }
                                }
                            )
                        }
                    )
                }?.let { DataResult.Success(it) }
                // When getData() returns null, content is null and the current contentState is
                // kept. In that case the reported amount is not written anywhere.
                copy(contentState = content ?: contentState)
            }
        },
        onSuccess = { modify(CopyStateModifier) },
        onError = { resource -> modify(ErrorStringStateModifier(resource)) },
    )

    /**
     * Group changes come back as a Success and go through contentStateMapper, the same path as a
     * load result.
     */
    private val productsUseCase = ChangeGroupStateUseCase(contentStateMapper)

    /**
     * The url of OnViewInitialized is taken only once, so a restart of the screen doesn't start a
     * load itself. A reload reuses the latest url.
     */
    override fun Flow<Pair<DetailProductListAction, DetailProductListViewState>>.processedIntents(): Flow<StateModifier<DetailProductListViewState>> =
        merge(
            // Initial content screen request
            intents<DetailProductListAction.OnViewInitialized>()
                .take(1)
                .map { it.first.params.url }
                .processWith(productListUseCase),

            // Reload after an error
            intents<DetailProductListAction.NoArgAction>()
                .withLatestFrom(intents<DetailProductListAction.OnViewInitialized>()) { _, (initialized, _) ->
                    initialized.params.url
                }
                .processWith(productListUseCase),

            intents<DetailProductListAction.OnViewInitialized>()
                .take(1)
                .flatMapConcat {
                    // Because of take(1), only the first OnViewInitialized reaches here.
                    // flatMapConcat then keeps collecting this cart stream, so later cart
                    // emissions still update the amounts in the state.
                    cartItemsRepository.cartItems().catchAndPrint { emit(CartContentItems(null, emptyList())) }
                }
                .map { items -> modify(CartAmountStateModifier(items)) },

            // On buy click
            intents<DetailProductListAction.OnAddProductToCartClicked>()
                .map { it.first.product.onBuyClick }
                .processWith(navigationUseCase),

            // Product detail
            intents<DetailProductListAction.OnShowProductDetailClicked>()
                .map { it.first.product.self }
                .processWith(navigationUseCase),

            // Cart count change
            merge(
                intents<DetailProductListAction.OnIncreaseProductAmountClicked>()
                    .map { CountChange(it.first.product.amountInCart, it.first.product.amountInCart.amount + 1) },
                intents<DetailProductListAction.OnDecreaseProductAmountClicked>()
                    .map { CountChange(it.first.product.amountInCart, it.first.product.amountInCart.amount - 1) }
            ).processWith(cartUseCase),

            // Group clicks apply only to loaded content
            intents<DetailProductListAction.OnCollapseGroupClicked>()
                .mapNotNull { (action, state) ->
                    (state.contentState as? DataResult.Success)?.let {
                        // The Success is the state that was paired with this click, and the use
                        // case rewrites that copy. The group to change is therefore looked up in
                        // the list as it was when the click came in.
                        ChangeGroupStateUseCase.GroupStateAction.Collapse(it, action.productsGroup)
                    }
                }
                .processWith(productsUseCase),

            intents<DetailProductListAction.OnExpandGroupClicked>()
                .mapNotNull { (action, state) ->
                    (state.contentState as? DataResult.Success)?.let {
                        // Expand follows the same snapshot rule as Collapse; only the wrapped
                        // action type differs.
                        ChangeGroupStateUseCase.GroupStateAction.Expand(it, action.productsGroup)
                    }
                }
                .processWith(productsUseCase),

            intents<DetailProductListAction.OnFavouriteProductClicked>()
                .map { modify(AddToFavouritesStateModifier(shoppingListNavigationRouter, it.first.product)) }
        )

    /**
     * Re-emits each element of source as Unit to its collector, with the emission wrapped in
     * FirstElementCheckCollector. The element values themselves never reach the collector.
     */
    internal class CollectUnitFlow<T>(private val source: Flow<T>): Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            source.collect(FirstElementCheckCollector(FlowCollector { collector.emit(Unit) }))
        }
    }

    /**
     * Passes along, in their original order, only the items of source whose first component is an
     * OnExpandGroupClicked action.
     */
    class FilteredIntentFlow<T>(private val source: Flow<T>) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            source.collect(FilteredIntentCollector(collector))
        }
        class FilteredIntentCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // Every value must be a Pair, or the cast throws ClassCastException and ends the
                // collection. The second component is never inspected.
                val pair = value as Pair<*, *>
                if (pair.first is DetailProductListAction.OnExpandGroupClicked) collector.emit(value)
            }
        }
    }
}
