package cz.pridador.catalog.homepage.viewmodel.localtitle

import app.analytics2.AnalyticsTracker
import app.navigation.resolve.NavigationActionResolver
import app.verification.AgeVerificationNavigator
import cz.pridador.base.api.analytics.api.model.AnalyticsEvent
import cz.pridador.base.api.analytics.api.model.AnalyticsView
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase
import cz.pridador.base.config.RemoteConfig
import cz.pridador.base.mvi.misc.viewmodel.usecase.AppActionToNavCommandUseCase
import cz.pridador.base.navigation.command.ShareCommand
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.catalog.homepage.model.data.LocalTitleAdapterData
import cz.pridador.catalog.homepage.model.response.LocalTitleResponse
import cz.pridador.catalog.homepage.repository.HomepageRepository
import cz.pridador.catalog.homepage.viewmodel.localtitle.usecase.LoadLocalTitleItemsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import navigation.shoppinglist.ShoppingListNavigation
import router.CatalogHomepageNavigationRouter

/**
 * The screen starts from a default LocalTitleViewState. Every event reaches the screen only as a
 * modifier applied to that state.
 */
class LocalTitleViewModel(
    repository: HomepageRepository,
    cartRepository: CartItemsRepository,
    actionNavigationRouter: NavigationActionResolver,
    private val analyticsRouter: AnalyticsTracker,
    setupWebNavigationRouter: AgeVerificationNavigator,
    userRepository: UserWebRepository,
    internal val catalogHomepageRouter: CatalogHomepageNavigationRouter,
    private val shoppingListNavigationRouter: ShoppingListNavigation,
    remoteConfig: RemoteConfig,
) : MviViewModel<ViewEvent, LocalTitleViewState>(LocalTitleViewState()) {

    /**
     * Every outcome of the local title load comes back as a state modifier: the skeleton, the
     * loaded list, a navigation command or an error. So the load changes the screen only through
     * the view state.
     */
    private val localTitleUseCase = LoadLocalTitleItemsUseCase(
        repository = repository,
        setupWebNavigationRouter = setupWebNavigationRouter,
        userRepository = userRepository,
        remoteConfig = remoteConfig,
        onLoading = { skeleton -> stateModifier(AdapterDataStateModifier(skeleton)) },
        onSuccess = { loaded -> stateModifier(LocalTitleItemsStateModifier(loaded)) },
        onNavCommand = { command -> stateModifier(NavCommandReducer(command)) },
        onError = { error -> stateModifier(ErrorStateReducer(error)) },
    )

    /**
     * App actions of tiles, products, banners, links and breadcrumbs all share this use case. Its
     * loading state and its navigation or error results go to the same view state.
     */
    private val actionUseCase = AppActionToNavCommandUseCase(
        actionNavigationRouter = actionNavigationRouter,
        onLoading = { stateModifier(ShowLoadingStateModifier) },
        onSuccess = { command ->
            stateModifier { copy(progressDialogVisible = false, navCommand = command ?: navCommand) }
        },
        onError = { message -> stateModifier { copy(progressDialogVisible = false, errorMsg = Event(message)) } },
    )

    /**
     * Increasing and decreasing the amount in the cart both run through this one use case. The new
     * amount is shown at once and again when the cart confirms it; an error is shown as a message.
     */
    private val cartItemsUseCase = ChangeCountUseCase(
        cartRepository,
        onLoading = { stateModifier { this } },
        onNewItemCount = { amount -> stateModifier(CartAmountStateModifier(amount)) },
        onSuccess = { amount -> stateModifier(CartAmountStateModifier(amount)) },
        onError = { message -> stateModifier { copy(errorMsg = Event(message)) } },
    )

    private fun sendBannerView(label: String) {
        analyticsRouter.sendView(AnalyticsView.Banner(LocalTitleResponse.ItemType.BANNERS.value, label))
    }

    /**
     * Only the first initialization starts a load, because of take(1); a change of items loads the
     * new page, and a retry reloads the latest page. A favourite tap goes to the shopping lists,
     * not to the cart.
     */
    override fun Flow<Pair<ViewEvent, LocalTitleViewState>>.processedIntents(): Flow<StateModifier<LocalTitleViewState>> {
        val initialMeta = intents<ViewEvent.OnViewInitialized>().take(1).map { it.first.meta }
        val changedMeta = intents<ViewEvent.OnChangeItems>().map { it.first.meta }
        val retriedMeta = intents<ViewEvent.NoPayloadEvent>()
            .withLatestFrom(merge(intents<ViewEvent.OnViewInitialized>().map { it.first.meta }, changedMeta)) { _, meta -> meta }
        return merge(
            merge(initialMeta, changedMeta, retriedMeta).processWith(localTitleUseCase),
            merge(
                intents<ViewEvent.OnCategoryClicked>()
                    .onEach { (event, state) ->
                        // The tile position is reported only for tiles laid out as sections
                        state.items
                            .filterIsInstance<LocalTitleAdapterData.CategoryTilesData>()
                            .firstOrNull { it.items.contains(event.categoryItem) }
                            ?.takeIf { it.isSections }
                            ?.items
                            ?.indexOf(event.categoryItem)
                            ?.takeIf { it >= 0 }
                            ?.let { index -> analyticsRouter.sendEvent(AnalyticsEvent.CategoryTileClick(index)) }
                    }
                    .map { it.first.categoryItem.self },
                intents<ViewEvent.OnProductClicked>().map { it.first.product.self },
                intents<ViewEvent.OnDailySlasherClicked>().map { it.first.dailySlasher.self },
                AppActionMappedFlow(intents<ViewEvent.OnArticleLinkClicked>()),
                intents<ViewEvent.OnBannerClicked>()
                    .onEach { sendBannerView(it.first.banner.name) }
                    .map { it.first.banner.self },
                NonNullBuyActionFlow(intents<ViewEvent.OnBuyProductClicked>()),
                BreadcrumbDataFlow(intents<ViewEvent.OnBreadcrumbClicked>()),
                ActionMapNotNullFlow(intents<ViewEvent.OnCatalogButtonClicked>().onEach { analyticsRouter.sendEvent(AnalyticsEvent.ViewCatalogueClick) }),
            ).processWith(actionUseCase),
            merge(
                AmountIncrementFlow(intents<ViewEvent.OnIncreaseProductAmountClicked>()),
                DecrementCartAmountFlow(intents<ViewEvent.OnDecreaseProductAmountClicked>()),
            ).processWith(cartItemsUseCase),
            // A breadcrumb without an action leads to the homepage.
            NavHomeStateFlow(ToUnitFlow(intents<ViewEvent.OnBreadcrumbClicked>().filter { it.first.breadcrumb.data == null }), this@LocalTitleViewModel),
            BannerNameFlow(intents<ViewEvent.OnBannerShow>()).map { name ->
                stateModifier {
                    sendBannerView(name)
                    this
                }
            },
            intents<ViewEvent.OnShareClicked>().map { (event, _) -> stateModifier(NavigateStateModifier(ShareCommand(event.params))) },
            ProductListMapFlow(intents<ViewEvent.OnProductListScrollChanged>().map { it.first.products }, this@LocalTitleViewModel),
            // A favourite tap only sets a navigation command that adds the product to a shopping
            // list. It does not change the cart.
            intents<ViewEvent.OnFavouriteClicked>().map { (event, _) ->
                stateModifier(NavigateStateModifier(shoppingListNavigationRouter.addToList(event.product.product.id)))
            },
        )
    }
}
