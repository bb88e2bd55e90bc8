/*
 * Drives the product list screen as an MVI view model. Incoming ProductListIntent values are split
 * by type into separate streams, each stream is fed through processWith into one use case, and
 * what comes back is StateModifier lambdas that copy ProductListViewState. All streams are merged
 * in processedIntents, so they run side by side against one shared state. Fields such as command,
 * message and isLoading are written by many use cases, and the latest write wins. Most loading
 * work starts only once, on the first OnViewInitialized or OnProductListShown, while clicks,
 * scrolls and reloads are handled every time. When the view model is cleared, the repository
 * provider is cleared for the stored productListParams.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import actionnavigation.ActionNavigationRouter
import analyticsnavigation.AnalyticsNavigationRouter
import catalognavigation.CatalogHomepageNavigationRouter
import categoryavailabilitynavigation.CategoryAvailabilityNavigationRouter
import chat.button.ChatButtonStore
import chatnavigation.ChatNavigationRouter
import app.comparison.ComparisonRepository
import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.cart.content.repository.usecase.ChangeCartAmountUseCase
import cz.pridador.base.chat.common.viewmodel.usecase.OpenChatUseCase
import cz.pridador.base.config.RemoteConfig
import cz.pridador.base.mvi.misc.viewmodel.usecase.ExecuteActionUseCase
import cz.pridador.base.navigation.command.DialogCommand
import cz.pridador.base.user.web.repository.UserRepository
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.widget.list.compose.ScrollOffset
import cz.pridador.catalog.product.list.di.ProductListConfig
import cz.pridador.catalog.product.list.model.product.data.CategoryAvailabilityListItem
import cz.pridador.catalog.product.list.model.product.data.CategoryVoucherAvailability
import cz.pridador.catalog.product.list.model.product.data.LoadProductListParams
import cz.pridador.catalog.product.list.model.product.data.LoadProductsParams
import cz.pridador.catalog.product.list.model.product.data.ProductList
import cz.pridador.catalog.product.list.repository.ProductListRepository
import cz.pridador.catalog.product.list.viewmodel.param.usecase.ClearParamsUseCase
import cz.pridador.catalog.product.list.viewmodel.param.usecase.LoadCityBranchesUseCase
import cz.pridador.catalog.product.list.viewmodel.product.usecase.AddToCartUseCase
import cz.pridador.catalog.product.list.viewmodel.product.usecase.Category2
import cz.pridador.catalog.product.list.viewmodel.product.usecase.CompareActionViaInfoUseCase
import cz.pridador.catalog.product.list.viewmodel.param.usecase.LoadBranchesUseCase
import cz.pridador.catalog.product.list.viewmodel.product.usecase.LoadCategoryUseCase
import cz.pridador.catalog.product.list.viewmodel.product.usecase.LoadNextProductListParams
import cz.pridador.catalog.product.list.viewmodel.product.usecase.LoadNextProductListUseCase
import cz.pridador.catalog.product.list.viewmodel.product.usecase.LoadProductListChatUseCase
import cz.pridador.catalog.product.list.viewmodel.product.usecase.LoadProductListUseCase
import cz.pridador.catalog.product.list.viewmodel.product.usecase.LoadProductsUseCase
import cz.pridador.catalog.product.list.viewmodel.product.usecase.ObserveCategoryListUseCase
import cz.pridador.catalog.product.list.viewmodel.product.usecase.ObserveParamsUseCase
import cz.pridador.catalog.product.list.viewmodel.product.usecase.ProductListUseCase
import cz.pridador.catalog.product.list.viewmodel.param.usecase.ResetFilterUseCase
import cz.pridador.catalog.product.list.viewmodel.product.usecase.SelectAreaParamUseCase
import detailmiscnavigation.DetailMiscRouter
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.runBlocking
import paymentnavigation.PaymentNavigationRouter
import productdetailnavigation.ItemAddedConfirmRouter
import product.navigation.ProductDetailNavigation
import productlist.ProductListRepositoryProvider
import settings.SettingsStore
import setupwebnavigation.SetupWebNavigationRouter
import shoppinglistnavigation.ShoppingListNavigationRouter
import webnavigation.WebNavigationRouter

/**
 * Starts from a default ProductListViewState() and changes it only through the state modifiers
 * returned by processedIntents. Most constructor parameters are used only while the use case
 * fields below are built. repositoryProvider, catalogHomepageNavigationRouter and detailMiscRouter
 * are kept as properties; repositoryProvider is needed again in onCleared.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class ProductListViewModel(
    repository: ProductListRepository,
    cartRepository: CartItemsRepository,
    chatRepository: ChatButtonStore,
    comparisonRepository: ComparisonRepository,
    private val repositoryProvider: ProductListRepositoryProvider,
    actionNavigationRouter: ActionNavigationRouter,
    analyticsNavigationRouter: AnalyticsNavigationRouter,
    productDetailNav: ProductDetailNavigation,
    webNavigationRouter: WebNavigationRouter,
    categoryAvailabilityNavigationRouter: CategoryAvailabilityNavigationRouter,
    userRepository: UserRepository,
    setupWebNavigationRouter: SetupWebNavigationRouter,
    chatNavigationRouter: ChatNavigationRouter,
    shoppingListNavigationRouter: ShoppingListNavigationRouter,
    paymentNavigationRouter: PaymentNavigationRouter,
    listConfig: ProductListConfig,
    itemAddedConfirmRouter: ItemAddedConfirmRouter,
    internal val catalogHomepageNavigationRouter: CatalogHomepageNavigationRouter,
    internal val detailMiscRouter: DetailMiscRouter,
    settingsFactory: SettingsStore.Factory,
    remoteConfig: RemoteConfig,
) : MviViewModel<ProductListViewState, ProductListIntent>(ProductListViewState()) {

    /**
     * Loads the primary list and writes it only to productList. Its reset callback nulls
     * productList before a new emission, so the screen never shows an old list next to a new one.
     * Errors go to the shared message field.
     */
    private val loadProductListUseCase = ProductListUseCase(
        repository = repository,
        cartRepository = cartRepository,
        comparisonRepository = comparisonRepository,
        config = listConfig,
        settingsFactory = settingsFactory,
        resetProductListUseCase = {
            stateModifier { copy(productList = null) }
        },
        emitList = { list ->
            stateModifier { copy(productList = list) }
        },
        showError = { error ->
            stateModifier { copy(message = error) }
        },
    )

    /**
     * Same construction as the primary loader, but every callback targets secondaryProductList.
     * The two lists can then load and reset independently while sharing repository, cart,
     * comparison and config. Errors still land in the single message field, so an error from
     * either list replaces the other's.
     */
    private val loadSecondaryProductListUseCase = ProductListUseCase(
        repository = repository,
        cartRepository = cartRepository,
        comparisonRepository = comparisonRepository,
        config = listConfig,
        settingsFactory = settingsFactory,
        resetProductListUseCase = {
            stateModifier { copy(secondaryProductList = null) }
        },
        emitList = { list ->
            stateModifier { copy(secondaryProductList = list) }
        },
        showError = { error ->
            stateModifier { copy(message = error) }
        },
    )

    /**
     * Writes categoryList and priceKillers in one copy, so the two fields always change together.
     * The reset callback nulls only categoryList. Navigation the use case decides on, for example
     * via setupWebNavigationRouter, reaches the screen only through the command field.
     */
    private val refreshProductListUseCase = ObserveCategoryListUseCase(
        repository = repository,
        cartRepository = cartRepository,
        userRepository = userRepository,
        setupWebNavigationRouter = setupWebNavigationRouter,
        resetCategories = {
            stateModifier { copy(categoryList = null) }
        },
        emitCategories = { categoriesList, priceKillersState ->
            stateModifier { copy(categoryList = categoriesList, priceKillers = priceKillersState) }
        },
        showNavCommand = { command ->
            stateModifier { copy(command = command) }
        },
        showError = { error ->
            stateModifier { copy(message = error) }
        },
    )

    /**
     * Receives the params and city branch sources taken from the repository. updateParamList
     * destructures a pair and keeps only its first component as paramList; the second is ignored
     * here. A load failure sets isParamListError to true, and no callback in this class sets it
     * back to false.
     */
    private val refreshParamListUseCase = ObserveParamsUseCase(
        repository = repository.params(),
        cityBranchesRepository = repository.cityBranches(),
        resetParamList = {
            stateModifier { copy(paramList = null) }
        },
        updateParamList = { (params, _) ->
            stateModifier { copy(paramList = params) }
        },
        showLoadError = {
            stateModifier { copy(isParamListError = true) }
        }
    )

    /**
     * The input value is never read. It only acts as a trigger, which is why the type is Any.
     */
    private val observeRootCategoryUseCase = useCaseToState<Any> {
        // For each trigger, flatMapLatest switches to a fresh collection of
        // repository.rootCategory() and cancels the previous one. Because processedIntents passes
        // at most one OnViewInitialized, the root category is observed once and each emitted
        // category overwrites rootCategory.
        flatMapLatest { repository.rootCategory() }
            .map { category -> stateModifier { copy(rootCategory = category) } }
    }

    /**
     * The only state effect wired here is clearing branches to null. Any loaded branches must
     * reach the state through the use case's own output.
     */
    private val loadBranchesUseCase = LoadBranchesUseCase(
        repository = repository,
        clearCategoryBranches = {
            stateModifier { copy(branches = null) }
        },
    )

    /**
     * Internal, unlike the other loaders. It receives the ProductListParams from the first
     * OnViewInitialized. Its loading callback raises isLoading, and nothing in this constructor
     * lowers it again.
     */
    internal val loadProductListOnInitUseCase = LoadProductListUseCase(
        repository = repository,
        analyticsNavigationRouter = analyticsNavigationRouter,
        onLoading = {
            stateModifier { copy(isLoading = true) }
        },
    )

    /**
     * Resetting the filter drops the primary productList to null. secondaryProductList is left as
     * it is.
     */
    private val resetFilterUseCase = ResetFilterUseCase(
        repository = repository,
        resetProductListState = {
            stateModifier { copy(productList = null) }
        },
    )

    /**
     * Shared runner for action clicks, and also passed into compareActionViaInfoUseCase. It raises
     * isLoading on start. A resulting command and an error both lower isLoading in the same copy,
     * so the spinner cannot outlive the result.
     */
    private val actionUseCase = ExecuteActionUseCase(
        actionNavigationRouter = actionNavigationRouter,
        onLoading = {
            stateModifier { copy(isLoading = true) }
        },
        onCommand = { command ->
            stateModifier { copy(isLoading = false, command = command) }
        },
        onError = { error ->
            stateModifier { copy(isLoading = false, message = error) }
        },
    )

    /**
     * Stores the params from OnViewInitialized in productListParams. onCleared later reads this
     * field, so it must be set before the provider entry can be cleared.
     */
    private val updateProductListParamsUseCase = useCaseToState<ProductListParams> {
        map { params -> stateModifier { copy(productListParams = params) } }
    }

    /**
     * Turns a clicked position into a product detail command. The Int is handed to
     * productDetailNav unchanged, with no bounds check in this class.
     */
    private val getProductDetailUseCase = useCaseToState<Int> {
        map { position -> stateModifier { copy(command = productDetailNav.productDetail(position)) } }
    }

    /**
     * Serves both OnAddToCartClicked and OnBuyClicked, so both paths share the same loading,
     * command and error handling. A command or an error resets isLoading to false in the same
     * copy.
     */
    private val addToCartUseCase = AddToCartUseCase(
        paymentNavigationRouter = paymentNavigationRouter,
        analyticsNavigationRouter = analyticsNavigationRouter,
        cartRepository = cartRepository,
        config = listConfig,
        itemAddedConfirmRouter = itemAddedConfirmRouter,
        onLoading = {
            stateModifier { copy(isLoading = true) }
        },
        onCommand = { command ->
            stateModifier { copy(isLoading = false, command = command) }
        },
        onError = { error ->
            stateModifier { copy(isLoading = false, message = error) }
        },
    )

    /**
     * Receives ready-made NavCommand values from category clicks and from the catalog homepage
     * intent, and writes them to command as they are.
     */
    private val getProductListNavUseCase = useCaseToState<NavCommand> {
        map { command -> stateModifier { copy(command = command) } }
    }

    /**
     * After a param is cleared, paramList is set to null until the params source emits again.
     */
    private val clearParamsUseCase = ClearParamsUseCase(
        repository = repository,
        onReset = {
            stateModifier { copy(paramList = null) }
        },
    )

    /**
     * Each URL becomes a command from webNavigationRouter.web. The string is passed on unchanged.
     */
    private val openWebUseCase = useCaseToState<String> {
        map { url -> stateModifier { copy(command = webNavigationRouter.web(url)) } }
    }

    /**
     * Each availability item becomes a navigation command and overwrites any pending command.
     */
    private val openCategoryAvailabilityUseCase = useCaseToState<CategoryAvailabilityListItem> {
        map { item ->
            stateModifier { copy(command = categoryAvailabilityNavigationRouter.categoryAvailability(item)) }
        }
    }

    /**
     * Same pattern as the category availability mapping, but built with voucherAvailability from
     * the voucher value.
     */
    private val openVoucherAvailabilityUseCase = useCaseToState<CategoryVoucherAvailability> {
        map { voucher ->
            stateModifier { copy(command = categoryAvailabilityNavigationRouter.voucherAvailability(voucher)) }
        }
    }

    /**
     * Selecting an area only raises isLoading from here. Lowering it is left to other paths, such
     * as the reloadSection wrappers or the city branch callbacks.
     */
    private val selectAreaParamUseCase = SelectAreaParamUseCase(
        repository = repository,
        onSelected = {
            stateModifier { copy(isLoading = true) }
        },
    )

    /**
     * Shared by OnDialogResult and OnDialogDismissed. The result value is ignored, and the pending
     * command is always cleared to null, so a consumed dialog command is not shown again.
     */
    private val dialogResultUseCase = useCaseToState<DialogCommand.Result> {
        map { stateModifier { copy(command = null) } }
    }

    /**
     * Reuses actionUseCase for the action it resolves, so compare flows get the same command and
     * error handling as direct action clicks. Its own loading and error callbacks mirror those of
     * actionUseCase.
     */
    private val compareActionViaInfoUseCase = CompareActionViaInfoUseCase(
        repository = repository,
        actionUseCase = actionUseCase,
        onLoading = {
            stateModifier { copy(isLoading = true) }
        },
        onError = { error ->
            stateModifier { copy(isLoading = false, message = error) }
        },
    )

    /**
     * Writes the selected or restored list type to listType. Null types are removed upstream, so
     * listType is never set to null through this path.
     */
    private val observeParamListUseCase = useCaseToState<ProductList.Type> {
        map { type -> stateModifier { copy(listType = type) } }
    }

    /**
     * Fed by both OnCartAmountChanged and OnCartAmountReverted. Only the changed callback writes
     * amountInCart. The reverted callback just lowers isLoading and leaves amountInCart as it was.
     */
    private val changeCartAmountUseCase = ChangeCartAmountUseCase(
        cartRepository = cartRepository,
        onLoading = {
            stateModifier { copy(isLoading = true) }
        },
        onAmountChanged = { newAmount ->
            stateModifier { copy(isLoading = false, amountInCart = newAmount) }
        },
        onAmountReverted = {
            stateModifier { copy(isLoading = false) }
        },
        onError = { error ->
            stateModifier { copy(isLoading = false, message = error) }
        },
    )

    /**
     * Reads the filter params and the data of the params source straight from the repository.
     * Starting a load clears chatSearchResult to null, so a result from an older filter is not
     * shown while the new one is pending. Errors go to message.
     */
    private val loadProductListChatUseCase = LoadProductListChatUseCase(
        filterParams = repository.productFilterParams(),
        params = repository.params().map { it.data },
        chatRepository = chatRepository,
        remoteConfig = remoteConfig,
        onLoading = {
            stateModifier { copy(chatSearchResult = null) }
        },
        onResult = { result ->
            stateModifier { copy(chatSearchResult = result) }
        },
        onError = { error ->
            stateModifier { copy(message = error) }
        },
    )

    /**
     * Opening chat either writes a navigation command or an error message. It does not touch
     * isLoading.
     */
    private val openChatUseCase = OpenChatUseCase(
        chatNavigationRouter = chatNavigationRouter,
        onCommand = { command ->
            stateModifier { copy(command = command) }
        },
        onError = { error ->
            stateModifier { copy(message = error) }
        },
    )

    /**
     * Clears message. The input carries no data, which is why it is typed Unit.
     */
    private val clearMessageUseCase = useCaseToState<Unit> {
        map { stateModifier { copy(message = null) } }
    }

    /**
     * Each product becomes an add-to-shopping-list command from shoppingListNavigationRouter.
     */
    private val addToShoppingListUseCase = useCaseToState<ProductEntity> {
        map { product ->
            stateModifier { copy(command = shoppingListNavigationRouter.addToShoppingList(product)) }
        }
    }

    private val navigateUseCase = useCaseToState<NavCommand> {
        map { command -> stateModifier { copy(command = command) } }
    }

    /**
     * transformLatest cancels any emission still pending from an older params value when a newer
     * one arrives. Only the most recent LoadProductListParams ends up in loadProductListParams.
     * For example, a refresh followed quickly by a next-page request leaves
     * LoadProductListParams(true).
     */
    private val updateFilterParamsUseCase = useCaseToState<LoadProductListParams> {
        transformLatest { params ->
            emit(stateModifier { copy(loadProductListParams = params) })
        }
    }

    /**
     * Category reloads go through reloadSection, so isLoading is lowered after each result of
     * LoadCategoryUseCase.
     */
    private val reloadCategoryUseCase = reloadSection(LoadCategoryUseCase(repository))

    /**
     * Product section reloads are wrapped the same way as category reloads, with isLoading lowered
     * after each result.
     */
    private val loadProductUseCase = reloadSection(LoadProductsUseCase(repository))

    /**
     * Next-page list reloads get the same reloadSection wrapping.
     */
    private val loadListProductUseCase = reloadSection(LoadNextProductListUseCase(repository))

    /**
     * Used on the first OnViewInitialized with its params. Success and error both lower isLoading,
     * and an error writes no message, so a failure leaves the screen quiet.
     */
    private val loadCityBranchesUseCase = LoadCityBranchesUseCase(
        repository = repository,
        onLoading = {
            stateModifier { copy(isLoading = true) }
        },
        onLoaded = {
            stateModifier { copy(isLoading = false) }
        },
        onError = {
            stateModifier { copy(isLoading = false) }
        },
    )

    /**
     * Stores each scroll offset in scrollOffset as it arrives, with no throttling in this class.
     */
    private val observeScrollOffsetUseCase = useCaseToState<ScrollOffset> {
        map { offset -> stateModifier { copy(scrollOffset = offset) } }
    }

    /**
     * Wraps any use case so that its own result is thrown away and replaced by a modifier that
     * lowers isLoading. The wrapped use case therefore affects the state only by signalling when
     * it has finished.
     */
    private fun <RESULT> reloadSection(
        reloadUseCase: UseCase<RESULT, *>,
    ): UseCase<RESULT, StateModifier<ProductListViewState>> =
        useCaseToState {
            // processWith(this, reloadUseCase) runs the incoming params through the wrapped use
            // case. Each value it produces, whatever RESULT is, becomes one copy with isLoading =
            // false.
            processWith(this, reloadUseCase).map { stateModifier { copy(isLoading = false) } }
        }

    /**
     * Clears the repository provider entry that belongs to this screen's params before handing
     * over to the base class teardown.
     */
    override fun onCleared() {
        // runBlocking blocks the calling thread until the state snapshot is read and the clear
        // call returns.
        runBlocking {
            // state.first() takes the current state once. If the view was never initialized,
            // productListParams is null and the provider is not cleared.
            state.first().productListParams?.let { productListParams ->
                repositoryProvider.clear(productListParams)
            }
        }
        // Runs only after the provider clear has finished, because runBlocking returns first.
        super.onCleared()
    }

    // Every intent source registers itself with the counter before subscribing.
    override fun Flow<ProductListIntent>.processedIntents(): Flow<StateModifier<out ProductListViewState>> {
        // Every processWith pair below becomes one branch of this merge, so all branches are
        // collected at once and their modifiers reach the state in arrival order. Loader branches
        // use take(1), so a repeated OnViewInitialized or OnProductListShown starts nothing new.
        // OnReloadSection is routed by the runtime type of its params: Category2,
        // LoadProductsParams or LoadNextProductListParams. Params of any other type match no
        // branch and are dropped. Refresh maps to LoadProductListParams(false). OnLoadNextPage
        // maps to LoadProductListParams(true) only when hasNextPage is true.
        return merge(
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnViewInitialized>()
                    .take(1)
                    .map { it.params },
                loadProductListOnInitUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnViewInitialized>()
                    .take(1)
                    .map { it.params },
                updateProductListParamsUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnProductListShown>()
                    .filter { it.isPrimary }
                    .take(1),
                loadProductListUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnProductListShown>()
                    .filter { !it.isPrimary }
                    .take(1),
                loadSecondaryProductListUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnViewInitialized>()
                    .take(1),
                refreshProductListUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnViewInitialized>()
                    .take(1),
                refreshParamListUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnViewInitialized>()
                    .take(1),
                observeRootCategoryUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnViewInitialized>()
                    .take(1),
                loadProductListChatUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnViewInitialized>()
                    .take(1)
                    .map { it.params },
                loadCityBranchesUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnFilterChanged>()
                    .flatMapLatest {
                        // For each OnFilterChanged, flatMapLatest starts listening to OnChatShown
                        // on the receiver intent flow and cancels the previous listener. An
                        // OnChatShown sent before any filter change is ignored by this branch. Two
                        // OnChatShown intents after one filter change trigger two chat loads.
                        this@processedIntents.filterIsInstance<ProductListIntent.OnChatShown>()
                    },
                loadProductListChatUseCase,
            ),
            processWith(
                merge(
                    run { increaseCounter(); onStart { decreaseCounter() } }
                        .filterIsInstance<ProductListIntent.OnActionClicked>()
                        .map { it.action },
                    run { increaseCounter(); onStart { decreaseCounter() } }
                        .filterIsInstance<ProductListIntent.OnBannerClicked>()
                        .filter { it.action != null }
                        .map { it.action },
                    run { increaseCounter(); onStart { decreaseCounter() } }
                        .filterIsInstance<ProductListIntent.OnHeaderActionClicked>()
                        .map { it.action },
                ),
                actionUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnProductClicked>()
                    .map { it.position },
                getProductDetailUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnAddToCartClicked>()
                    .map { it.product },
                addToCartUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnBuyClicked>()
                    .map { it.product },
                addToCartUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnBranchesRequested>()
                    .map { it.params },
                loadBranchesUseCase,
            ),
            processWith(
                merge(
                    run { increaseCounter(); onStart { decreaseCounter() } }
                        .filterIsInstance<ProductListIntent.OnCategoryClicked>()
                        .map { it.category }
                        .map { it.navCommand },
                    run { increaseCounter(); onStart { decreaseCounter() } }
                        .filterIsInstance<ProductListIntent.OnCatalogHomepageClicked>()
                        .map { catalogHomepageNavigationRouter.catalogHomepage() },
                ),
                getProductListNavUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnParamCleared>()
                    .filter { it.paramId != null }
                    .map { it.paramId },
                clearParamsUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnResetFilterClicked>()
                    .filter { it.isEnabled }
                    .map { it.params },
                resetFilterUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnWebLinkClicked>()
                    .map { it.url },
                openWebUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnCategoryAvailabilityClicked>()
                    .map { it.item },
                openCategoryAvailabilityUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnVoucherAvailabilityClicked>()
                    .map { it.voucher },
                openVoucherAvailabilityUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnAreaSelected>()
                    .map { it.area },
                selectAreaParamUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnDialogResult>()
                    .map { it.result },
                dialogResultUseCase,
            ),
            processWith(
                merge(
                    run { increaseCounter(); onStart { decreaseCounter() } }
                        .filterIsInstance<ProductListIntent.OnListTypeSelected>()
                        .filter { it.type != null }
                        .map { it.type },
                    run { increaseCounter(); onStart { decreaseCounter() } }
                        .filterIsInstance<ProductListIntent.OnListTypeRestored>()
                        .filter { it.type != null }
                        .map { it.type },
                ),
                observeParamListUseCase,
            ),
            processWith(
                merge(
                    run { increaseCounter(); onStart { decreaseCounter() } }
                        .filterIsInstance<ProductListIntent.OnCartAmountChanged>()
                        .map { it.amount },
                    run { increaseCounter(); onStart { decreaseCounter() } }
                        .filterIsInstance<ProductListIntent.OnCartAmountReverted>()
                        .map { it.amount },
                ),
                changeCartAmountUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnChatClicked>()
                    .map { it.query },
                openChatUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnMessageShown>()
                    .filter { it.isError }
                    .map { Unit },
                clearMessageUseCase,
            ),
            processWith(
                merge(
                    run { increaseCounter(); onStart { decreaseCounter() } }
                        .filterIsInstance<ProductListIntent.OnRefresh>(),
                    run { increaseCounter(); onStart { decreaseCounter() } }
                        .filterIsInstance<ProductListIntent.OnLoadNextPage>()
                        .filter { it.hasNextPage },
                )
                    .map { it is ProductListIntent.OnLoadNextPage }
                    .map { nextPage -> LoadProductListParams(nextPage) },
                updateFilterParamsUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnReloadSection>()
                    .map { it.params }
                    .filterIsInstance<Category2>(),
                reloadCategoryUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnReloadSection>()
                    .map { it.params }
                    .filterIsInstance<LoadProductsParams>(),
                loadProductUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnReloadSection>()
                    .map { it.params }
                    .filterIsInstance<LoadNextProductListParams>(),
                loadListProductUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnShoppingListClicked>()
                    .map { it.product },
                addToShoppingListUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnDialogDismissed>()
                    .map { it.result },
                dialogResultUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnCompareClicked>()
                    .map { it.product },
                compareActionViaInfoUseCase,
            ),
            processWith(
                run { increaseCounter(); onStart { decreaseCounter() } }
                    .filterIsInstance<ProductListIntent.OnScrolled>()
                    .map { it.offset },
                observeScrollOffsetUseCase,
            ),
        )
    }
}
