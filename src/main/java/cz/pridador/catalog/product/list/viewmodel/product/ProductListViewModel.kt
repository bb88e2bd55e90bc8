/*
 * Drives a product list screen as an MVI view model: processedIntents pairs each user action with
 * the current state and turns it into a stream of state modifiers, with all branches merged and
 * collected side by side. The first OnViewInitialized stores the list params in the state and
 * starts the observing use cases for products, categories, params, chat and filter params. Later
 * actions read those params back from the state. The use cases are built once as fields and report
 * back only through their callbacks, each of which wraps a reducer into a state modifier. Small
 * Flow wrappers nested in the class adapt action flows before they reach a use case or the state.
 * onCleared hands the stored params back to the repository provider.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import app.analytics2.AnalyticsTracker
import app.comparison.ComparisonRepository
import app.navigation.resolve.NavigationActionResolver
import app.tormelor.TormeLorNavCommands
import app.verification.AgeVerificationNavigator
import catalog.CategoryFilterNavigation
import chat.button.ChatButtonStore
import com.russhwolf.settings.Settings
import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.mvi.misc.viewmodel.usecase.AppActionToNavCommandUseCase
import cz.pridador.base.navigation.command.ShareCommand
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.mvi.stateModifier
import cz.pridador.base.utils.navigation.command.GoBackCommand
import cz.pridador.catalog.product.list.di.ProductListConfig
import cz.pridador.catalog.product.list.model.param.data.ParamList
import cz.pridador.catalog.product.list.model.param.data.ParamListParams
import cz.pridador.catalog.product.list.model.product.data.ProductList
import cz.pridador.catalog.product.list.navigation.command.OpenParamListCommand
import cz.pridador.catalog.product.list.repository.ProductListRepository
import cz.pridador.catalog.product.list.viewmodel.param.usecase.ResetFilterUseCase
import cz.pridador.catalog.product.list.viewmodel.product.usecase.BuyProductFromListUseCase
import cz.pridador.catalog.product.list.viewmodel.product.usecase.ChangeOrderByUseCase
import cz.pridador.catalog.product.list.viewmodel.product.usecase.CompareActionViaInfoUseCase
import cz.pridador.catalog.product.list.viewmodel.product.usecase.LoadProductListChatUseCase
import cz.pridador.catalog.product.list.viewmodel.product.usecase.LoadNextProductListUseCase
import cz.pridador.catalog.product.list.viewmodel.product.usecase.LoadProductListUseCase
import cz.pridador.catalog.product.list.viewmodel.product.usecase.ObserveCategoryListUseCase
import cz.pridador.catalog.product.list.viewmodel.product.usecase.ObserveParamsUseCase
import cz.pridador.catalog.product.list.viewmodel.product.usecase.ProductListUseCase
import cz.pridador.catalog.product.list.viewmodel.product.usecase.SelectAreaParamUseCase
import detailmisc.DetailMiscRouter
import kotlinx.coroutines.ExperimentalCoroutinesApi
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transform
import navigation.shoppinglist.ShoppingListNavigation
import order.OrderNavigation
import product.navigation.OrderConfirmationNavigation
import product.navigation.ProductDetailNavigation
import productlist.ProductListRepositoryProvider
import router.CatalogHomepageNavigationRouter
import web.WebNavigationRouter

/**
 * Screen state of the product list: the products, categories, params, price killers and the
 * filter toolbar of one set of ProductListParams. Every use case changes the state only through
 * a state modifier handed back into the MVI pipeline.
 */
class ProductListViewModel(
    private val repository: ProductListRepository,
    cartRepository: CartItemsRepository,
    chatRepository: ChatButtonStore,
    comparisonRepository: ComparisonRepository,
    private val repositoryProvider: ProductListRepositoryProvider,
    actionNavigationRouter: NavigationActionResolver,
    analyticsNavigationRouter: AnalyticsTracker,
    private val productDetailNav: ProductDetailNavigation,
    private val webNavigationRouter: WebNavigationRouter,
    private val categoryAvailabilityNavigationRouter: CategoryFilterNavigation,
    userRepository: UserWebRepository,
    setupWebNavigationRouter: AgeVerificationNavigator,
    chatNavigationRouter: TormeLorNavCommands,
    private val shoppingListNavigationRouter: ShoppingListNavigation,
    paymentNavigationRouter: OrderNavigation,
    listConfig: ProductListConfig,
    itemAddedConfirmRouter: OrderConfirmationNavigation,
    internal val catalogHomepageRouter: CatalogHomepageNavigationRouter,
    internal val detailMiscRouter: DetailMiscRouter,
    settingsFactory: Settings.Factory,
    remoteConfig: RemoteConfig2,
) : MviViewModel<ProductListAction, ProductListViewState>(ProductListViewState()) {

    /**
     * Observes the products of the current params together with the cart and the comparison
     * list. A failure puts products and breadcrumbs into Error and shows the message.
     */
    private val productListUseCase = ProductListUseCase(
        repository = repository,
        cartItemsRepository = cartRepository,
        comparisonRepository = comparisonRepository,
        listConfig = listConfig,
        settingsFactory = settingsFactory,
        onLoading = { stateModifier { copy(productListState = DataResult.Loading) } },
        onSuccess = { stateModifier(reducer = ProductListStateModifier(it)) },
        onError = { message -> stateModifier(reducer = StringResourceStateModifier(message)) },
    )

    /**
     * Category rows and price killers arrive together and go into one CategoryListStateModifier. A
     * navigation command the use case wants to continue with is routed into the state through
     * NavCommandStateModifier. Unlike a product list failure, a category failure marks only
     * categoryListState as Error and leaves the breadcrumbs as they are, while the message is
     * wrapped in an Event for the toast.
     */
    private val categoryListUseCase = ObserveCategoryListUseCase(
        productsRepository = repository,
        cartRepository = cartRepository,
        userRepository = userRepository,
        setupWebNavigationRouter = setupWebNavigationRouter,
        onLoading = { stateModifier { copy(categoryListState = DataResult.Loading) } },
        onSuccess = { items, priceKillers -> stateModifier(reducer = CategoryListStateModifier(items, priceKillers)) },
        onNavCommandContinue = { stateModifier(reducer = NavCommandStateModifier(it)) },
        onError = { message -> stateModifier { copy(categoryListState = DataResult.Error(), toastMsg = Event(message)) } },
    )

    /**
     * Params and city branches are observed together, but on success the pair is destructured and
     * only the params reach SetParamListStateModifier; the branches are dropped. Loading resets
     * the status through ResetStatusStateModifier. An error keeps the error object in paramsState
     * rather than an empty Error.
     */
    private val paramsUseCase = ObserveParamsUseCase(
        paramFlow = repository.params(),
        branchesFlow = repository.cityBranches(),
        onLoading = { stateModifier(reducer = ResetStatusStateModifier) },
        onSuccess = { (params, _) -> stateModifier(reducer = SetParamListStateModifier(params)) },
        onError = { error -> stateModifier { copy(paramsState = DataResult.Error(error)) } },
    )

    /**
     * The params flow is narrowed to ResourceState.Success, so loading and failed param states
     * never reach the chat use case. It waits for the first successful ParamList alongside the
     * filter params. Its loading clears the previous search result before a new one is set.
     */
    private val chatUseCase = LoadProductListChatUseCase(
        filterParamsFlow = repository.productFilterParams(),
        paramsFlow = repository.params().filterIsInstance<ResourceState.Success<ParamList>>(),
        repository = chatRepository,
        remoteConfig = remoteConfig,
        onLoading = { stateModifier(reducer = ClearSearchResultReducer) },
        onSuccess = { stateModifier(reducer = SearchResultStateReducer(it)) },
        onError = { stateModifier(reducer = ErrorMessageStateReducer(it)) },
    )

    /**
     * A successful load leaves the state as it is, since its callback returns
     * noChangeStateModifier. The field is internal and is used by the initial LoadParamsFlow
     * branch below.
     */
    internal val loadProductListUseCase = LoadProductListUseCase(
        repository = repository,
        analyticsNavigationRouter = analyticsNavigationRouter,
        onSuccess = { noChangeStateModifier() },
    )

    /**
     * Serves two actions below: a plain buy and an add to basket with a coupon. The coupon variant
     * passes the product's discount code, or null when the product has no coupons. Both pass
     * productListParams straight from the state, so they may be null before initialization.
     */
    private val buyProductUseCase = BuyProductFromListUseCase(
        paymentNavigationRouter = paymentNavigationRouter,
        analyticsNavigationRouter = analyticsNavigationRouter,
        cartItemsRepository = cartRepository,
        detailConfig = listConfig,
        itemAddedConfirmRouter = itemAddedConfirmRouter,
        onLoading = { stateModifier(reducer = LoadingStateEnabler) },
        onSuccess = { stateModifier(reducer = NavCommandStateReducer(it)) },
        onError = { stateModifier(reducer = MessageStateReducer(it)) },
    )

    /**
     * The shown amount changes at once; a failed update puts the old amount back and shows the
     * message.
     */
    private val changeCountUseCase = ChangeCountUseCase(
        repository = cartRepository,
        onLoading = { stateModifier(reducer = LoadingStateEnabler) },
        onNewItemCount = { stateModifier(reducer = CartAmountStateModifier(it)) },
        onSuccess = { stateModifier(reducer = ResetStateModifier) },
        onError = { stateModifier(reducer = MessageStateReducer(it)) },
    )

    /**
     * Shared by two paths. Category, breadcrumb and generic action clicks are fed to it directly,
     * and compareUseCase receives it as onActionClickedUseCase, so both paths end in
     * NavCommandStateReducer or MessageStateReducer.
     */
    private val actionUseCase = AppActionToNavCommandUseCase(
        actionNavigationRouter = actionNavigationRouter,
        onLoading = { stateModifier(reducer = LoadingStateEnabler) },
        onSuccess = { stateModifier(reducer = NavCommandStateReducer(it)) },
        onError = { stateModifier(reducer = MessageStateReducer(it)) },
    )

    /**
     * Has no success callback of its own; a successful compare continues through actionUseCase and
     * its callbacks.
     */
    private val compareUseCase = CompareActionViaInfoUseCase(
        repository = repository,
        onActionClickedUseCase = actionUseCase,
        onLoading = { stateModifier(reducer = LoadingStateEnabler) },
        onError = { stateModifier(reducer = MessageStateReducer(it)) },
    )

    /**
     * This use case and the three below it only act on the repository and return
     * noChangeStateModifier. Any visible change has to arrive through the flows that
     * productListUseCase and the other observers already collect.
     */
    private val loadNextUseCase = LoadNextProductListUseCase(repository) { noChangeStateModifier() }

    /**
     * It only runs when the state holds params, because the OnOrderByChanged branch drops the
     * action through mapNotNull while productListParams is null.
     */
    private val changeOrderByUseCase = ChangeOrderByUseCase(repository) { noChangeStateModifier() }

    /**
     * Fed by both RetryClicked, through ProductFilterFlow, and FilterResetClicked, with the merged
     * actions passed through ProductListParamsFlow2.
     */
    private val resetFilterUseCase = ResetFilterUseCase(repository) { noChangeStateModifier() }

    /**
     * Fed by OnCategoryVoucherAvailabilitySet actions after FilterMapFlow has mapped them.
     */
    private val selectAreaUseCase = SelectAreaParamUseCase(repository) { noChangeStateModifier() }

    /**
     * Only the first OnViewInitialized sets the params and starts the loads; the actions that need
     * the params read them from the state and do nothing while they are null.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun Flow<Pair<ProductListAction, ProductListViewState>>.processedIntents(): Flow<StateModifier<ProductListViewState>> {
        // A fresh intents() source per use, so each collection is counted once by start.
        fun init() = intents<ProductListAction.OnViewInitialized>().take(1)
        // ReloadClicked and RefreshRequested are handled identically; the merge makes both reach
        // the same reload path.
        val reload: Flow<Pair<ProductListAction, ProductListViewState>> = merge(
            intents<ProductListAction.ReloadClicked>(),
            intents<ProductListAction.RefreshRequested>(),
        )
        // Every branch is collected at the same time, so their order in this list says nothing
        // about which runs first. Each init() branch takes the first OnViewInitialized on its own.
        // Because of take(1), flatMapLatest in the filter params branch switches only once and
        // never cancels an earlier inner flow. Each filter params emission then updates
        // isFiltered, a separate field from the isFilterEnabled that ProductListParamsFlow sets.
        return merge(
            ProductListParamsFlow(init().map { (action, _) -> action.params }, this@ProductListViewModel),
            LoadParamsFlow(init()).processWith(loadProductListUseCase),
            init().processWith(productListUseCase),
            init().processWith(categoryListUseCase),
            init().processWith(paramsUseCase),
            init().processWith(chatUseCase),
            init().flatMapLatest { repository.productFilterParams() }.map { params ->
                stateModifier { copy(filterParams = params, filterToolbar = filterToolbar.copy(isFiltered = params.isFilterEnabled())) }
            },
            // A reload loads the state's params again, once, with the params shown as loading first.
            LoadParamsFlow2(reload).transform(reloadFlatMapper(this@ProductListViewModel)),
            LoadParamsFlow2(GridFilterFlow(intents<ProductListAction.LoadMoreRequested>())).processWith(loadNextUseCase),
            intents<ProductListAction.OnOrderByChanged>().mapNotNull { (action, state) ->
                state.productListParams?.let { ChangeOrderByUseCase.ChangeOrderByData(action.orderBy, it) }
            }.processWith(changeOrderByUseCase),
            ProductListParamsFlow2(
                merge(
                    ProductFilterFlow(intents<ProductListAction.RetryClicked>()),
                    intents<ProductListAction.FilterResetClicked>(),
                ),
            ).processWith(resetFilterUseCase),
            ProductListTypeStateFlow(
                merge(
                    ListTypeFlow(intents<ProductListAction.ListViewClicked>()),
                    GridTypeFlow(intents<ProductListAction.GridViewClicked>()),
                ),
                this@ProductListViewModel,
            ),
            intents<ProductListAction.OnBuyClicked>().map { (action, state) ->
                BuyProductFromListUseCase.Params(action.product, state.productListParams)
            }.processWith(buyProductUseCase),
            intents<ProductListAction.OnAddToBasketWithCouponClicked>().map { (action, state) ->
                BuyProductFromListUseCase.Params(action.product.product, state.productListParams, action.product.discountCoupons?.discountCode)
            }.processWith(buyProductUseCase),
            merge(
                AmountInCartFlow(intents<ProductListAction.OnIncreaseProductAmount>()),
                AmountDecrementFlow(intents<ProductListAction.OnDecreaseProductAmount>()),
            ).processWith(changeCountUseCase),
            ProductMapFlow(intents<ProductListAction.OnFavouriteClicked>()).map {
                // No use case runs for favourites. The mapped product and the shopping list router
                // go straight into AddFavouriteStateModifier, which alone decides the new state.
                stateModifier(reducer = AddFavouriteStateModifier(shoppingListNavigationRouter, it))
            },
            ProductMappingFlow(intents<ProductListAction.OnCompareClicked>()).processWith(compareUseCase),
            merge(
                intents<ProductListAction.OnCategoryClicked>().map { (action, _) -> action.categoryItem.self },
                BreadcrumbChangeFlow(intents<ProductListAction.OnBreadcrumbClicked>()).mapNotNull { (action, _) -> action.breadcrumb.data },
                ActionMapFlow(intents<ProductListAction.OnActionClicked>()),
            ).processWith(actionUseCase),
            FilterMapFlow(intents<ProductListAction.OnCategoryVoucherAvailabilitySet>()).processWith(selectAreaUseCase),
            CarouselStateFlow(ScrollOffsetFlow(intents<ProductListAction.OnPriceKillerScrolled>()), this@ProductListViewModel),
            NavigationFlow(
                merge(
                    ProductListParamsFlow2(intents<ProductListAction.FilterClicked>()).map { OpenParamListCommand(ParamListParams(it)) },
                    intents<ProductListAction.OnProductClicked>().map { (action, _) ->
                        productDetailNav.productDetail(ProductDetailParams.WithId(action.product.id))
                    },
                    OpenProductFlow(intents<ProductListAction.OnShareClicked>()).map { ShareCommand(it) },
                    ListParamsFlow(intents<ProductListAction.OnCategoryShareClicked>()).map { ShareCommand(it) },
                    CashbackCommandFlow(intents<ProductListAction.OnCashbackClicked>(), this@ProductListViewModel),
                    MoreInfoUrlFlow(intents<ProductListAction.OnCategoryDescriptionClicked>()).map {
                        // The description URL becomes a WebParams Load request for the web router.
                        // Like every command in this merge, it reaches the state only through
                        // NavigationFlow.
                        webNavigationRouter.web(WebParams(WebParams.WebRequest.Load(it)))
                    },
                    intents<ProductListAction.OnCategoryAvailabilityClicked>().map { (action, _) ->
                        categoryAvailabilityNavigationRouter.categoryAvailabilityFilter(action.availability.form)
                    },
                    intents<ProductListAction.OnCategoryVoucherAvailabilityClicked>().map { (action, _) ->
                        categoryAvailabilityNavigationRouter.categoryVoucherAvailabilityFilter(
                            action.voucherAvailability.voucherForm,
                            action.voucherAvailability.nearestForm,
                            592,
                        )
                    },
                    intents<ProductListAction.BackPressed>().map { GoBackCommand() },
                ),
                this@ProductListViewModel,
            ),
            NavHomeStateFlow(intents<ProductListAction.EmptyStateClicked>().map { }, this@ProductListViewModel),
        )
    }

    /**
     * Releases the repository kept for these list params when the view model goes away; if
     * OnViewInitialized never arrived, nothing is cleared.
     */
    override fun onCleared() {
        // The state is read at clear time, so clear receives the same params that
        // ProductListParamsFlow stored from the first OnViewInitialized.
        state.value.productListParams?.let { repositoryProvider.clear(it) }
        super.onCleared()
    }

    /**
     * Forwards every LoadMoreRequested pair unchanged and in order. It only wraps the downstream
     * collector and drops or alters nothing.
     */
    class GridFilterFlow(
        private val flow: Flow<Pair<ProductListAction.LoadMoreRequested, ProductListViewState>>,
    ) : Flow<Pair<ProductListAction.LoadMoreRequested, ProductListViewState>> {

        /**
         * Each collection wraps that collection's own downstream collector, so the flow stays cold
         * and can be collected more than once.
         */
        override suspend fun collect(collector: FlowCollector<Pair<ProductListAction.LoadMoreRequested, ProductListViewState>>) {
            flow.collect(GridFilterCollector(collector))
        }

        private class GridFilterCollector(
            private val collector: FlowCollector<Pair<ProductListAction.LoadMoreRequested, ProductListViewState>>,
        ) : FlowCollector<Pair<ProductListAction.LoadMoreRequested, ProductListViewState>> {

            override suspend fun emit(value: Pair<ProductListAction.LoadMoreRequested, ProductListViewState>) {
                // Load-more requests pass in every list type: the grid, like the list and the
                // coupons, shows a loading row while the list has a next page.
                collector.emit(value)
            }
        }
    }

    /**
     * Maps each incoming ProductListParams to a state modifier that stores the params and
     * reconfigures the filter toolbar. Fed by init(), it sees only the first OnViewInitialized.
     */
    class ProductListParamsFlow(
        private val flow: Flow<ProductListParams>,
        private val viewModel: ProductListViewModel,
    ) : Flow<StateModifier<ProductListViewState>> {

        override suspend fun collect(collector: FlowCollector<StateModifier<ProductListViewState>>) {
            flow.collect(ProductListParamsMapCollector(collector, viewModel))
        }

        private class ProductListParamsMapCollector(
            private val collector: FlowCollector<StateModifier<ProductListViewState>>,
            private val viewModel: ProductListViewModel,
        ) : FlowCollector<ProductListParams> {

            /**
             * The list type and the filter switch follow the params kind. DiscountCoupons gives
             * type DiscountCoupons with filtering enabled. Category or Search gives type List with
             * filtering enabled. Any other kind gives type List with filtering disabled.
             */
            override suspend fun emit(params: ProductListParams) {
                collector.emit(
                    viewModel.stateModifier {
                        // The toolbar is taken from the current state, so copy keeps its other
                        // fields, such as isFiltered if the filter params branch has already set
                        // it.
                        val filterToolbar = this.filterToolbar
                        copy(
                            productListParams = params,
                            filterToolbar =
                                filterToolbar.copy(
                                    productListType = if (params is ProductListParams.DiscountCoupons) ProductList.Type.DiscountCoupons else ProductList.Type.List,
                                    isFilterEnabled =
                                        params is ProductListParams.Category ||
                                            params is ProductListParams.Search ||
                                            params is ProductListParams.DiscountCoupons,
                                ),
                        )
                    },
                )
            }
        }
    }

    /**
     * Ignores both the action and the state and emits ProductList.Type.List once for each incoming
     * pair. ProductListTypeStateFlow merges it with GridTypeFlow to set the list type.
     */
    internal class ListTypeFlow(
        private val flow: Flow<Pair<ProductListAction, ProductListViewState>>,
    ) : Flow<ProductList.Type.List> {
        class ListTypeEmitter(
            private val collector: FlowCollector<ProductList.Type.List>,
        ) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {
            /**
             * The pair is not read; each click yields exactly one List value, and repeated clicks
             * yield repeated values.
             */
            override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
                collector.emit(ProductList.Type.List)
            }
        }

        /**
         * The incoming pairs are collected through a fresh ListTypeEmitter, which wraps this
         * call's collector.
         */
        override suspend fun collect(collector: FlowCollector<ProductList.Type.List>) {
            flow.collect(ListTypeEmitter(collector))
        }
    }

    /**
     * A reducer written as a function type, so it can be handed to stateModifier wherever a
     * reducer lambda is expected. The Error values carry no cause, unlike paramsState, which keeps
     * its error.
     */
    private class StringResourceStateModifier(
        private val resource: StringResource,
    ) : (ProductListViewState) -> ProductListViewState {
        /**
         * copy keeps every other field, so categories, params and the filter toolbar keep their
         * current values. Wrapping the message in an Event lets it be shown once as a toast.
         */
        override fun invoke(state: ProductListViewState): ProductListViewState =
            state.copy(
                productListState = DataResult.Error(),
                breadcrumbsState = DataResult.Error(),
                toastMsg = Event(resource),
            )
    }
}
