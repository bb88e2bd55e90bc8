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
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.DataResult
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
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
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
    private val catalogHomepageRouter: CatalogHomepageNavigationRouter,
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
        onLoading = { skeleton -> stateModifier { copy(items = skeleton, errorVisible = false) } },
        onSuccess = { loaded ->
            stateModifier {
                copy(
                    items = loaded.adapterData,
                    breadcrumbsState = DataResult.Success(loaded.breadcrumbs),
                    errorVisible = false,
                )
            }
        },
        onNavCommand = { command -> stateModifier { copy(navCommand = command) } },
        onError = { error ->
            stateModifier { copy(errorVisible = true, errorMsg = Event(error.messageWithFallback())) }
        },
    )

    /**
     * App actions of tiles, products, banners, links and breadcrumbs all share this use case. Its
     * loading state and its navigation or error results go to the same view state.
     */
    private val actionUseCase = AppActionToNavCommandUseCase(
        actionNavigationRouter = actionNavigationRouter,
        onLoading = { stateModifier { copy(progressDialogVisible = true) } },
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
        onNewItemCount = { amount -> stateModifier { CartAmountStateModifier(amount)(this) } },
        onSuccess = { amount -> stateModifier { CartAmountStateModifier(amount)(this) } },
        onError = { message -> stateModifier { copy(errorMsg = Event(message)) } },
    )

    private inline fun <reified T : ViewEvent> Flow<Pair<ViewEvent, LocalTitleViewState>>.only(): Flow<Pair<T, LocalTitleViewState>> {
        increaseCounter()
        @Suppress("UNCHECKED_CAST")
        return onStart { postSync() }.filter { it.first is T } as Flow<Pair<T, LocalTitleViewState>>
    }

    private fun sendBannerView(label: String) {
        analyticsRouter.sendView(AnalyticsView.Banner(LocalTitleResponse.ItemType.BANNERS.value, label))
    }

    /**
     * Only the first initialization starts a load, because of take(1); a change of items loads the
     * new page, and a retry reloads the latest page. A favourite tap goes to the shopping lists,
     * not to the cart.
     */
    override fun Flow<Pair<ViewEvent, LocalTitleViewState>>.processedIntents(): Flow<StateModifier<LocalTitleViewState>> {
        val initialMeta = only<ViewEvent.OnViewInitialized>().take(1).map { it.first.meta }
        val changedMeta = only<ViewEvent.OnChangeItems>().map { it.first.meta }
        val retriedMeta = only<ViewEvent.NoPayloadEvent>()
            .withLatestFrom(merge(only<ViewEvent.OnViewInitialized>().map { it.first.meta }, changedMeta)) { _, meta -> meta }
        return merge(
            merge(initialMeta, changedMeta, retriedMeta).processWith(localTitleUseCase),
            merge(
                only<ViewEvent.OnCategoryClicked>()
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
                only<ViewEvent.OnProductClicked>().map { it.first.product.self },
                only<ViewEvent.OnDailySlasherClicked>().map { it.first.dailySlasher.self },
                only<ViewEvent.OnArticleLinkClicked>().map { it.first.articleLink.appAction },
                only<ViewEvent.OnBannerClicked>()
                    .onEach { sendBannerView(it.first.banner.name) }
                    .map { it.first.banner.self },
                only<ViewEvent.OnBuyProductClicked>().mapNotNull { it.first.product.onBuyClick },
                only<ViewEvent.OnBreadcrumbClicked>().mapNotNull { it.first.breadcrumb.data },
                only<ViewEvent.OnCatalogButtonClicked>()
                    .onEach { analyticsRouter.sendEvent(AnalyticsEvent.ViewCatalogueClick) }
                    .map { it.first.action },
            ).processWith(actionUseCase),
            merge(
                only<ViewEvent.OnIncreaseProductAmountClicked>().map { (event, _) ->
                    ChangeCountUseCase.CountChange(event.product.amountInCart, event.product.amountInCart.amount + 1)
                },
                only<ViewEvent.OnDecreaseProductAmountClicked>().map { (event, _) ->
                    ChangeCountUseCase.CountChange(event.product.amountInCart, event.product.amountInCart.amount - 1)
                },
            ).processWith(cartItemsUseCase),
            // A breadcrumb without an action leads to the homepage.
            only<ViewEvent.OnBreadcrumbClicked>()
                .filter { it.first.breadcrumb.data == null }
                .map { stateModifier { copy(navCommand = catalogHomepageRouter.homepage()) } },
            only<ViewEvent.OnBannerShow>().map { (event, _) ->
                stateModifier {
                    sendBannerView(event.banner.name)
                    this
                }
            },
            only<ViewEvent.OnShareClicked>().map { (event, _) -> stateModifier { copy(navCommand = ShareCommand(event.params)) } },
            only<ViewEvent.OnProductListScrollChanged>().map { (event, _) ->
                stateModifier { ProductListStateModifier(event.products)(this) }
            },
            // A favourite tap only sets a navigation command that adds the product to a shopping
            // list. It does not change the cart.
            only<ViewEvent.OnFavouriteClicked>().map { (event, _) ->
                stateModifier { copy(navCommand = shoppingListNavigationRouter.addToList(event.product.product.id)) }
            },
        )
    }
}
