/*
 * Turns the shopping-list screen's user intents into state changes. Each intent kind is filtered
 * out of the one intent flow, converted to the params its use case expects, and run through that
 * use case, whose loading, success and error callbacks are wrapped as state modifiers. All streams
 * are merged into the single modifier flow handed back to MviViewModel. Intents that depend on
 * what is on screen read the state they arrived with, and two streams pair an intent with the
 * latest earlier intent of another kind. Each stream is counted before it is built and uncounts
 * itself when its collection starts.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import app.cart.CartPurchaseService
import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.catalog.product.viewmodel.usecase.AmountPickerUseCase
import cz.pridador.catalog.shoppinglist.common.viewmodel.usecase.ChangeSavedCountUseCase
import cz.pridador.catalog.shoppinglist.common.viewmodel.usecase.DeleteProductFromShoppingListUseCase
import cz.pridador.catalog.shoppinglist.viewmodel.usecase.AddAllToCartUseCase
import cz.pridador.catalog.shoppinglist.viewmodel.usecase.CreateShoppingListUseCase
import cz.pridador.catalog.shoppinglist.viewmodel.usecase.LoadShoppingListUseCase
import cz.pridador.catalog.shoppinglist.viewmodel.usecase.LoadShoppingListsUseCase
import cz.pridador.catalog.shoppinglist.viewmodel.usecase.RenameShoppingListUseCase
import delivery.GalsaLixNavigator
import product.navigation.ProductDetailNavigation
import navigation.dialog.DialogNavigation
import navigation.dynamicform.DynamicFormNavigation
import router.CatalogHomepageNavigationRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository
import cz.pridador.catalog.shoppinglist.navigation.command.AddToListCommand
import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingListProduct

/**
 * The constructor dependencies are not kept as properties; each is handed to the use cases built
 * below, and the screen starts from a default ShoppingListViewState.
 */
class ShoppingListViewModel(
    buyCommonRepository: CartPurchaseService,
    cartItemsRepository: CartItemsRepository,
    shoppingListRepository: ShoppingListRepository,
    detailNavigationRouter: ProductDetailNavigation,
    dynamicFormRouter: DynamicFormNavigation,
    catalogHomepageNavigationRouter: CatalogHomepageNavigationRouter,
    dialogNavigationRouter: DialogNavigation,
    galsaLixRouter: GalsaLixNavigator
) : MviViewModel<ShoppingListAction, ShoppingListViewState>(
    initialState = ShoppingListViewState()
) {

    /**
     * Full tab reload: loading resets the whole screen state first, the loaded tabs go into the
     * tabs modifier, and a failure is stored through the loading-state modifier.
     */
    private val loadShoppingListsUseCase = LoadShoppingListsUseCase(
        shoppingListRepository = shoppingListRepository,
        onLoading = { stateModifier(ShoppingListStateReset()) },
        onListsLoaded = { stateModifier(ShoppingListTabsModifier(it)) },
        onError = { error -> stateModifier(LoadingStateModifier(error)) }
    )
    /**
     * Loads one list by id; the loaded list goes through SelectListReducer, the same reducer a
     * newly created tab uses on success.
     */
    private val loadShoppingListUseCase = LoadShoppingListUseCase(
        shoppingListRepository = shoppingListRepository,
        onLoading = { stateModifier(ResetLoadStatusModifier) },
        onListLoaded = { stateModifier(SelectListReducer(it)) },
        onError = { error -> stateModifier(SetErrorReducer(error)) }
    )
    /**
     * Serves CreateShoppingList intents; unlike the repository-backed use cases here, its
     * modifiers come from StateModifierFlow, which receives the incoming flow and this view model.
     */
    private val createListUseCase = useCaseToState<Any> { StateModifierFlow(this, this@ShoppingListViewModel) }
    /**
     * Creates a tab from a title; on success the new list is selected, and an error is kept as the
     * state's description.
     */
    private val createShoppingListTabUseCase = CreateShoppingListUseCase(
        shoppingListRepository = shoppingListRepository,
        onLoading = { stateModifier(ResetStateReducer) },
        onListCreated = { stateModifier(SelectListReducer(it)) },
        onError = { error -> stateModifier(SetDescriptionReducer(error)) }
    )
    /**
     * Each typed title goes to TemporaryTitleFlow; the rename itself happens only on a
     * RenameShoppingList intent.
     */
    private val titleChangedUseCase =
        useCaseToState<String> { TemporaryTitleFlow(this, this@ShoppingListViewModel) }
    /**
     * After a successful rename, the reset modifier and one that clears changingTitle are joined
     * with +, ending the editing mode that OnChangeTitleClicked switched on.
     */
    private val renameListUseCase = RenameShoppingListUseCase(
        shoppingListRepository = shoppingListRepository,
        onListRenamed = { stateModifier(ResetStateModifier) + stateModifier { copy(changingTitle = false) } },
        onError = { error -> stateModifier(ErrorMessageStateModifier(error)) }
    )
    /**
     * Maps a product id to product-detail navigation through the detail router.
     */
    private val updateSelectedProductUseCase = useCaseToState<Int> {
        ProductDetailStateFlow(this, this@ShoppingListViewModel, detailNavigationRouter)
    }
    /**
     * AddToCartUseCaseMapper is built with both cart services and this view model, then invoked on
     * the incoming product flow.
     */
    private val addToCartUseCase = useCaseToState<ShoppingListProduct> {
        AddToCartUseCaseMapper(buyCommonRepository, cartItemsRepository, this@ShoppingListViewModel)(this)
    }
    /**
     * Adds many products in one call; when adding finishes, the result becomes a navigation
     * modifier that uses the dialog router.
     */
    private val addAllToCartUseCase = AddAllToCartUseCase(
        cartRepository = cartItemsRepository,
        onLoading = { stateModifier(ShowLoadingStateModifier) },
        onFinishedAdding = { stateModifier(NavigateToProductsModifier(it, dialogNavigationRouter)) },
        onError = { error -> stateModifier(DescriptionStateModifier(error)) }
    )
    /**
     * Shared by save, unsave and picked-amount changes; it and the delete use case set the same
     * flag while loading and apply the same reset on success.
     */
    private val updateSavedCountUseCase =
        ChangeSavedCountUseCase(
            repository = shoppingListRepository,
            onLoading = { stateModifier(SetFlagTrueModifier) },
            onSuccess = { stateModifier(ResetStateModifier) },
            onError = { stateModifier(StringResourceStateModifier(it)) }
        )
    /**
     * Receives the move intent together with the state it met; ShoppingListIdFlow yields a product
     * id and list id pair that becomes an AddToListCommand navigation modifier.
     */
    private val moveProductUseCase =
        useCaseToState<Pair<ShoppingListAction.OnProductMoveClicked, ShoppingListViewState>> {
            ShoppingListIdFlow(this).map { (productId, listId) -> stateModifier(StateWithNavCommand(AddToListCommand(productId, listId))) }
        }
    private val showLoadingUseCase = useCaseToState<Any> { ShowLoadingFlow(this, this@ShoppingListViewModel) }
    private val cancelTitleUseCase =
        useCaseToState<ShoppingListViewState> { CancelTitleStateFlow(this, this@ShoppingListViewModel) }
    /**
     * Applies a state handed in by a RestoreState intent.
     */
    private val restoreStateUseCase =
        useCaseToState<ShoppingListViewState> { RestoredStateFlow(this, this@ShoppingListViewModel) }
    private val navigateToHomepageUseCase = useCaseToState<Any> {
        HomepageStateFlow(this, this@ShoppingListViewModel, catalogHomepageNavigationRouter)
    }
    /**
     * Unlike the saved-count use case, the error passed on here is the error's description rather
     * than the error itself.
     */
    private val onDeleteUseCase = DeleteProductFromShoppingListUseCase(
        shoppingListRepository = shoppingListRepository,
        onLoading = { stateModifier(SetFlagTrueModifier) },
        onSuccess = { stateModifier(ResetStateModifier) },
        onError = { error -> stateModifier(StringResourceStateModifier(error.description)) }
    )
    /**
     * Takes a product id and its new count as one pair.
     */
    private val onCountChangedUseCase =
        useCaseToState<Pair<Int, Long>> { ProductCountFlow(this, this@ShoppingListViewModel) }
    /**
     * Takes a product id and builds its modifiers with the delivery navigator.
     */
    private val fetchDeliveryInfoUseCase = useCaseToState<Int> {
        StateMappingFlow(this, this@ShoppingListViewModel, galsaLixRouter)
    }
    /**
     * Each picker request is turned into a navigation command held in state.
     */
    private val showAmountPickerUseCase = AmountPickerUseCase(dynamicFormRouter) { stateModifier(StateWithNavCommand(it)) }

    /**
     * Plain actions feed most streams, while the original action-state pairs are passed on for the
     * streams that need the state an action met.
     */
    override fun Flow<Pair<ShoppingListAction, ShoppingListViewState>>.processedIntents(): Flow<StateModifier<ShoppingListViewState>> =
        map { it.first }.processedActions(this)

    /**
     * [withState] carries each intent with the state it met, for the intents that act on the list
     * or tab shown.
     */
    private fun Flow<ShoppingListAction>.processedActions(
        withState: Flow<Pair<ShoppingListAction, ShoppingListViewState>>,
    ): Flow<StateModifier<ShoppingListViewState>> {
        // Every intent stream is counted before it is built and reports itself once collection starts
        increaseCounter()
        // take(1) means only the first OnViewInitialized loads the lists; later ones are ignored
        // here. Each trigger becomes the use case's Params, so all of them can share one use case.
        val viewInitialized = onStart { decreaseCounter() }.filterIsInstance<ShoppingListAction.OnViewInitialized>()
            .take(1).map { LoadShoppingListsUseCase.Params(form = it.form, fromCache = false) }
        // Unlike initialization, restarts are not limited to the first one.
        increaseCounter()
        // A restart with another form loads the lists again for that form.
        val viewRestarted = onStart { decreaseCounter() }.filterIsInstance<ShoppingListAction.OnViewRestarted>()
            .map { LoadShoppingListsUseCase.Params(form = it.form, fromCache = false) }
        // withLatestFrom collects its source only after its other flow has emitted, so a counted
        // source would hold every intent back until an intent arrives: the two sources paired below
        // take no count of their own.
        val refreshRequests = filterIsInstance<ShoppingListAction.Refresh>()
        increaseCounter()
        // The initialization stream is only paired with each refresh, and a refresh loads anew.
        // A refresh then reaches the same list loading as the first initialization. That stream
        // has its own onStart, which is why it takes its own increment.
        val refreshed = refreshRequests.withLatestFrom(
            onStart { decreaseCounter() }.filterIsInstance<ShoppingListAction.OnViewInitialized>()
        ) { _, initialized -> LoadShoppingListsUseCase.Params(form = initialized.form, fromCache = false) }
        // List creation and login reload with fromCache = true and no form, while initialization,
        // restart and refresh pass the form with fromCache = false.
        increaseCounter()
        val listCreated = onStart { decreaseCounter() }.filterIsInstance<ShoppingListAction.OnShoppingListCreated>()
            .map { LoadShoppingListsUseCase.Params(fromCache = true) }
        increaseCounter()
        // Only a change to a logged-in user reloads; a logout emits nothing here.
        val userChanged = onStart { decreaseCounter() }.filterIsInstance<ShoppingListAction.OnUserChanged>()
            .filter { it.isLoggedIn }.map { LoadShoppingListsUseCase.Params(fromCache = true) }
        // Initialization, restart, refresh, list creation and login all lead to the same full reload of the
        // lists.
        val loadShoppingLists =
            merge(viewInitialized, viewRestarted, refreshed, listCreated, userChanged).processWith(loadShoppingListsUseCase)

        increaseCounter()
        // Selections without a list id are dropped before the !!, so the assertion cannot fail.
        // The Boolean separates a tab selection (true) from a change to another list (false).
        val tabSelected = onStart { decreaseCounter() }.filterIsInstance<ShoppingListAction.SelectTab>()
            .filter { it.shoppingListId != null }.map { it.shoppingListId!! to true }
        increaseCounter()
        // Change notices about the list marked current are dropped; only a change to a non-current
        // list loads it by id.
        val listChanged = onStart { decreaseCounter() }.filterIsInstance<ShoppingListAction.OnShoppingListChanged>()
            .filter { !it.isCurrent }.map { it.shoppingListId to false }
        // Both triggers share one single-list use case, so their pairs have the same shape.
        val loadShoppingList = merge(tabSelected, listChanged).processWith(loadShoppingListUseCase)

        increaseCounter()
        val createList = onStart { decreaseCounter() }.filterIsInstance<ShoppingListAction.CreateShoppingList>()
            .processWith(createListUseCase)

        increaseCounter()
        val showProductDetail = onStart { decreaseCounter() }.filterIsInstance<ShoppingListAction.ShowProductDetail>()
            .map { it.productId }.processWith(updateSelectedProductUseCase)

        increaseCounter()
        val addToCart = onStart { decreaseCounter() }.filterIsInstance<ShoppingListAction.AddToCart>()
            .map { it.product }.processWith(addToCartUseCase)

        increaseCounter()
        // Save and unsave both emit only the product and reach the same saved-count use case as a
        // picked amount.
        val saveProduct = onStart { decreaseCounter() }.filterIsInstance<ShoppingListAction.SaveProduct>()
            .map { it.product }
        increaseCounter()
        val unsaveProduct = onStart { decreaseCounter() }.filterIsInstance<ShoppingListAction.UnsaveProduct>()
            .map { it.product }
        // Left uncounted because it is the source side of withLatestFrom below.
        val savedCountChanges = filterIsInstance<ShoppingListAction.OnProductAmountSelected>()
        increaseCounter()
        // Example: clicking product A's amount and then picking 3 yields Params(A's
        // onChangeItemCountClick, 3). A pick before any click emits nothing.
        val amountClicks = onStart { decreaseCounter() }.filterIsInstance<ShoppingListAction.OnProductAmountClicked>()
        // The amount picked in the picker applies to the product whose amount was clicked last; a
        // product without the count action is not changed.
        val savedCountChanged = savedCountChanges.withLatestFrom(amountClicks) { selected, clicked ->
            clicked.product.onChangeItemCountClick?.let { ChangeSavedCountUseCase.Params(it, selected.amount) }
        }.filterNotNull()
        val updateSavedCount =
            merge(saveProduct, unsaveProduct, savedCountChanged).processWith(updateSavedCountUseCase)

        increaseCounter()
        // The same OnProductAmountClicked intent also opens the picker here, so one click both
        // shows the picker and becomes the latest click that the picked amount is paired with. The
        // picker data starts from the product's amount in the cart and carries the click's button
        // text and request code.
        val showAmountPicker = onStart { decreaseCounter() }.filterIsInstance<ShoppingListAction.OnProductAmountClicked>()
            .map { AmountPickerUseCase.Data(it.product.amountInCart.amount, 1, it.btnText, it.requestCode) }
            .processWith(showAmountPickerUseCase)

        increaseCounter()
        val updateProductCount =
            onStart { decreaseCounter() }.filterIsInstance<ShoppingListAction.UpdateProductCountInShoppingList>()
                .map { Pair(it.productId, it.count) }.processWith(onCountChangedUseCase)

        increaseCounter()
        val deleteProduct =
            onStart { decreaseCounter() }.filterIsInstance<ShoppingListAction.DeleteProductFromShoppingList>()
                .map { it.product }.processWith(onDeleteUseCase)

        increaseCounter()
        val showLoading = onStart { decreaseCounter() }.filterIsInstance<ShoppingListAction.ShowLoading>()
            .processWith(showLoadingUseCase)

        // Pairs whose action is not a move map to null and are dropped by mapNotNull.
        increaseCounter()
        // A move needs the list shown, so it is taken with the state it met.
        val moveProduct = withState.onStart { decreaseCounter() }
            .mapNotNull { (action, state) -> (action as? ShoppingListAction.OnProductMoveClicked)?.let { it to state } }
            .processWith(moveProductUseCase)

        increaseCounter()
        // The cancel use case is given the whole state that the cancel met, not the action.
        val cancelTitle = withState.onStart { decreaseCounter() }.filter { it.first is ShoppingListAction.OnCancelClicked }
            .map { it.second }.processWith(cancelTitleUseCase)

        increaseCounter()
        // Switches title editing on directly, without a use case; a successful rename switches it
        // off again.
        val startTitleChange = onStart { decreaseCounter() }.filterIsInstance<ShoppingListAction.OnChangeTitleClicked>()
            .map { stateModifier { copy(changingTitle = true) } }

        // Deleting and sharing act on the list shown; without a loaded list the click is dropped.
        increaseCounter()
        // The list passed on is the state's current list, not anything carried by the click.
        val deleteList = withState.onStart { decreaseCounter() }
            .mapNotNull { (action, state) -> state.currentShoppingList.getData()?.takeIf { action is ShoppingListAction.OnDeleteListClicked } }
            .let { ShowDeleteDialogFlow(it, this@ShoppingListViewModel) }

        increaseCounter()
        // Handled like deletion: the loaded current list goes to ShareListFlow.
        val shareList = withState.onStart { decreaseCounter() }
            .mapNotNull { (action, state) -> state.currentShoppingList.getData()?.takeIf { action is ShoppingListAction.OnShareClicked } }
            .let { ShareListFlow(it, this@ShoppingListViewModel) }

        increaseCounter()
        // The title is the only input; selecting the created list happens in the use case's
        // success callback.
        val createShoppingListTab =
            onStart { decreaseCounter() }.filterIsInstance<ShoppingListAction.CreateShoppingListTab>()
                .map { it.title }.processWith(createShoppingListTabUseCase)

        increaseCounter()
        val updateTemporaryTitle =
            onStart { decreaseCounter() }.filterIsInstance<ShoppingListAction.UpdateTemporaryListTitle>()
                .map { it.title }.processWith(titleChangedUseCase)

        increaseCounter()
        // The selected tab is renamed; without loaded tabs or a matching tab nothing is renamed.
        val renameList = withState.onStart { decreaseCounter() }
            .mapNotNull { (action, state) ->
                val title = (action as? ShoppingListAction.RenameShoppingList)?.title ?: return@mapNotNull null
                // Example: with selectedTabId 7 and tabs 5 and 7, RenameShoppingList("Party")
                // passes tab 7 copied with name Party; if no tab has id 7, the intent is dropped.
                state.tabs.getData()?.find { it.id == state.selectedTabId }?.copy(name = title)
            }.processWith(renameListUseCase)

        increaseCounter()
        // The state carried by the intent is passed on whole.
        val restoreState = onStart { decreaseCounter() }.filterIsInstance<ShoppingListAction.RestoreState>()
            .map { it.state }.processWith(restoreStateUseCase)

        increaseCounter()
        val navigateToHomepage = onStart { decreaseCounter() }.filterIsInstance<ShoppingListAction.NavigateToHomepage>()
            .processWith(navigateToHomepageUseCase)

        increaseCounter()
        // All products carried by one intent go to a single call of the add-all use case.
        val addAllToCart = onStart { decreaseCounter() }.filterIsInstance<ShoppingListAction.AddAllToCart>()
            .map { it.products }.processWith(addAllToCartUseCase)

        increaseCounter()
        // The product id from LoadGalsaLix goes to the delivery use case.
        val loadGalsaLix =
            onStart { decreaseCounter() }.filterIsInstance<ShoppingListAction.LoadGalsaLix>()
                .map { it.productId }.processWith(fetchDeliveryInfoUseCase)

        // merge collects every stream concurrently and emits modifiers as they arrive, so a slow
        // use case does not hold back the others. A stream left out here is never collected, so
        // its onStart decrement would never run.
        return merge(
            loadShoppingLists,
            loadShoppingList,
            createList,
            showProductDetail,
            addToCart,
            updateSavedCount,
            showAmountPicker,
            updateProductCount,
            deleteProduct,
            showLoading,
            moveProduct,
            cancelTitle,
            startTitleChange,
            deleteList,
            shareList,
            createShoppingListTab,
            updateTemporaryTitle,
            renameList,
            restoreState,
            navigateToHomepage,
            addAllToCart,
            loadGalsaLix
        )
    }
}
