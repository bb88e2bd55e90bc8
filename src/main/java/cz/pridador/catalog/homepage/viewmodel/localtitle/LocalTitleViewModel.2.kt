/*
 * Turns a stream of MVI intents into state modifiers for LocalTitleViewState, starting from a
 * default state. The constructor's dependencies go into three use cases (item loading,
 * action-to-navigation and cart count changes) and into several useCaseToState pipelines.
 * processedIntents splits the intents into filtered streams and routes each one through
 * processWith to one of these. It then merges every result into the single flow the MVI base
 * consumes. Navigation is stored as navCommand in the state, and analytics events are sent as side
 * effects on the category tile and view-catalogue streams.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import app.navigation.resolve.NavigationActionResolver
import app.analytics2.AnalyticsTracker
import cataloghomepage.CatalogHomepageNavigationRouter
import cz.pridador.base.api.analytics.api.model.AnalyticsEvent
import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase
import cz.pridador.base.config.RemoteConfig
import cz.pridador.base.mvi.misc.viewmodel.usecase.AppActionToNavCommandUseCase
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.homepage.model.data.HomepageProductList
import cz.pridador.catalog.homepage.model.data.LocalTitleAdapterData
import cz.pridador.catalog.homepage.repository.HomepageRepository
import cz.pridador.catalog.homepage.viewmodel.localtitle.usecase.LoadLocalTitleItemsUseCase
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import app.verification.AgeVerificationNavigator
import navigation.shoppinglist.ShoppingListNavigation

class LocalTitleViewModel(
    repository: HomepageRepository,
    cartRepository: CartItemsRepository,
    actionNavigationRouter: NavigationActionResolver,
    analyticsNavigationRouter: AnalyticsTracker,
    setupWebNavigationRouter: AgeVerificationNavigator,
    userRepository: UserWebRepository,
    catalogHomepageNavigationRouter: CatalogHomepageNavigationRouter,
    shoppingListNavigationRouter: ShoppingListNavigation,
    remoteConfig: RemoteConfig,
) : MviViewModel<LocalTitleViewState>(LocalTitleViewState()) {

    /**
     * Driven by the first refresh and by retries. Each callback wraps a matching reducer in
     * stateModifier, so skeleton, loaded list, navigation and error outcomes all reach the state
     * through the same merged flow.
     */
    private val localTitleUseCase = LoadLocalTitleItemsUseCase(
        repository = repository,
        setupWebNavigationRouter = setupWebNavigationRouter,
        userRepository = userRepository,
        remoteConfig = remoteConfig,
        responseSkeletonLce = { skeleton ->
            stateModifier { adapterDataStateModifier(skeleton) }
        },
        responseLce = { list ->
            stateModifier { localTitleItemsStateModifier(list) }
        },
        responseGo = {
            stateModifier { navCommandReducer(command = it) }
        },
        responseError = {
            stateModifier { errorStateReducer(it) }
        },
    )

    /**
     * Shared by the merged action streams and by the description app action stream, so both report
     * loading, log-in navigation and title changes through the same reducers.
     */
    private val actionUseCase = AppActionToNavCommandUseCase(
        actionNavigationRouter = actionNavigationRouter,
        responseLoading = { stateModifier { showLoadingStateModifier } },
        createLogInActionModifier = { stateModifier { setNavCommandReducer(command = it) } },
        createSetTitleModifier = { stateModifier { setTitleReducer(title = it) } },
    )

    /**
     * Receives both the add and the drop cart streams. The start callback sets a flag, a refresh
     * passes the new amount into state, success resets, and an error message is written through
     * setTitleStateModifier.
     */
    private val cartItemsUseCase = ChangeCountUseCase(
        cartItemsRepository = cartRepository,
        startStateModifier = { stateModifier { enableFlagReducer() } },
        startRefreshStateModifier = { stateModifier { cartAmountStateModifier(amount = it) } },
        successStateModifier = { stateModifier { resetStateModifier() } },
        errorStateModifier = { stateModifier { setTitleStateModifier(message = it) } },
    )

    /**
     * Kept as a property because processedIntents is a member function and cannot read plain
     * constructor parameters, which are visible only in initializers.
     */
    private val analyticsRouter = analyticsNavigationRouter

    /**
     * Held as a property for the same reason, since productSelfMapFlow needs it inside
     * processedIntents.
     */
    private val catalogHomepageRouter = catalogHomepageNavigationRouter

    /**
     * Receives the string values from productFilterFlow.
     */
    private val stringInputStateFlow: UseCase<String, StateModifier<LocalTitleViewState>> = useCaseToState {
        // The view model is passed in explicitly because the receiver inside this lambda is the
        // input flow, not the view model.
        onBannerClickedStateFlow(this@LocalTitleViewModel)
    }

    /**
     * Receives breadcrumb query strings only after distinctUntilChanged, so an identical query
     * arriving twice in a row produces one modifier.
     */
    private val stringQueryStateFlow: UseCase<String, StateModifier<LocalTitleViewState>> = useCaseToState {
        // Passes the view model for the same receiver reason as the banner-click pipeline above.
        bannerShownStateFlow(this@LocalTitleViewModel)
    }

    /**
     * Receives the Unit signals from categoryBreadcrumbFilterFlow, so the intent's content never
     * reaches this pipeline.
     */
    private val unitStateFlow: UseCase<Unit, StateModifier<LocalTitleViewState>> = useCaseToState {
        // Passes the view model explicitly because the lambda's receiver is the Unit flow.
        navHomeStateFlow(this@LocalTitleViewModel)
    }

    /**
     * Fed by navigationFlow after deduplication, so a repeated identical product list emits
     * nothing new.
     */
    private val productListStateFlow: UseCase<HomepageProductList, StateModifier<LocalTitleViewState>> =
        useCaseToState {
            // Passes the view model explicitly because the lambda's receiver is the product list
            // flow.
            productListMapFlow(this@LocalTitleViewModel)
        }

    /**
     * Receives the NavCommand values from primaryIntentFilterFlow.
     */
    private val navCommandStateFlow: UseCase<NavCommand, StateModifier<LocalTitleViewState>> = useCaseToState {
        // Passes the view model explicitly because the lambda's receiver is the NavCommand flow.
        navigateMapFlow(this@LocalTitleViewModel)
    }

    /**
     * Receives favourite taps, which add to the shopping list and leave the cart use case
     * untouched.
     */
    private val addToCartStateFlow: UseCase<ProductEntity, StateModifier<LocalTitleViewState>> = useCaseToState {
        // Maps each entity straight to a modifier, so every favourite tap yields exactly one state
        // change.
        map { entity ->
            stateModifier {
                // Only navCommand is replaced; copy keeps every other field. The command is
                // whatever addToList returns for the product id read from entity.product.id.
                copy(navCommand = shoppingListNavigationRouter.addToList(entity.product.id))
            }
        }
    }

    /**
     * Only the first refresh starts a load, because of take(1); a retry loads once, with the latest
     * reload or header meta. Consecutive identical breadcrumb queries and navigation values are
     * dropped, and flowOn runs the work upstream of it for those two streams on IO. A favourite
     * tap goes to the shopping-list stream, not to the cart use case.
     */
    override fun Flow<MviIntent>.processedIntents(): Flow<StateModifier<LocalTitleViewState>> = merge(
        merge(
            refreshIntentFilterFlow().take(1).meta(),
            retryIntentFilterFlow().withLatestFrom(
                merge(
                    reloadIntentFilterFlow().take(1).meta(),
                    localTitleHeaderIntentFlow().meta()
                ),
                metaStateMapper()
            ),
        ).processWith(localTitleUseCase),
        merge(
            productSelfMapFlow(
                catalogHomepageNavigationRouter = catalogHomepageRouter,
            ),
            categoryItemSelfMapFlow()
                .onEach { (intent, state) ->
                    // The tile position is reported only for tiles laid out as sections
                    state.items
                        .filterIsInstance<LocalTitleAdapterData.CategoryTilesData>()
                        .firstOrNull { it.items.contains(intent.categoryItem) }
                        ?.takeIf { it.isSections }
                        ?.items
                        ?.indexOf(intent.categoryItem)
                        ?.takeIf { it >= 0 }
                        ?.let { index ->
                            analyticsRouter.sendEvent(AnalyticsEvent.CategoryTileClick(index))
                        }
                }
                .categoryItemActionFlow(),
            appActionFlow(),
            appActionMappedFlow(),
            buyActionFlow(),
            tileActionFlow(),
            viewCatalogueFlow()
                .onEach { analyticsRouter.sendEvent(AnalyticsEvent.ViewCatalogueClick) }
                .viewCatalogueActionFlow(),
        ).processWith(actionUseCase),
        productFilterFlow().processWith(stringInputStateFlow),
        breadcrumbQueryFilterFlow()
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .processWith(stringQueryStateFlow),
        merge(
            addToCartFlow(),
            dropToCartFlow()
        ).processWith(cartItemsUseCase),
        categoryBreadcrumbFilterFlow().processWith(unitStateFlow),
        descriptionAppActionFlow().processWith(actionUseCase),
        navigationFlow()
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .processWith(productListStateFlow),
        primaryIntentFilterFlow().processWith(navCommandStateFlow),
        favouriteIntentFlow().processWith(addToCartStateFlow),
    )
}
