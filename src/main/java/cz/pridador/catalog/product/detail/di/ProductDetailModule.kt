/*
 * Wires the product-detail screen into a Dagger graph: abstract @Binds methods map concrete
 * implementations onto the interfaces other code injects, and static @Provides methods in the
 * companion build objects that need construction logic. The three view-model providers ask for
 * repository and navigation interfaces, and Dagger fills those from the bindings declared here or
 * elsewhere in the graph. ProductDetailNavigator backs both ProductDetailNavigation and
 * ProductDetailApiProvider, and ProductDetailNavigation in turn feeds the UriNavigator provider.
 * Each view model is built inside a lambda handed to ViewModelCreator, so its construction waits
 * until that lambda runs.
 */
package cz.pridador.catalog.product.detail.di

import app.navigation.resolve.NavigationActionResolver
import app.analytics2.AnalyticsTracker
import android.annotation.SuppressLint
import app.cart.CartPurchaseService
import router.CatalogHomepageNavigationRouter
import chat.button.ChatButtonStore
import app.tormelor.TormeLorNavCommands
import navigation.comparison.ComparisonNavigation
import app.comparison.ComparisonRepository
import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.api.catalog.product.detail.api.model.ProductDetailApiProvider
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.reminder.util.ReminderAlarmScheduler
import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.catalog.detail.common.repository.peltavio.PeltaVioRepository
import cz.pridador.catalog.detail.productlist.repository.DetailProductListRepository
import cz.pridador.catalog.detail.review.repository.DetailReviewApiRepository
import cz.pridador.catalog.product.detail.api.ProductDetailKtorService
import cz.pridador.catalog.product.detail.model.settings.ProductDetailSettings
import cz.pridador.catalog.product.detail.repository.ProductDetailApiRepository
import cz.pridador.catalog.product.detail.repository.ProductDetailRepository
import cz.pridador.catalog.product.detail.repository.ProductDetailSettingsPersistence
import cz.pridador.catalog.product.detail.repository.ProductDetailSettingsRepository
import cz.pridador.catalog.product.detail.repository.ProductDetailSettingsStore
import cz.pridador.catalog.product.detail.repository.ProductVariantsApiRepository
import cz.pridador.catalog.product.detail.repository.ProductVariantsRepository
import cz.pridador.catalog.product.detail.util.ProductDetailReminderActions
import cz.pridador.catalog.product.detail.util.ProductDetailReminderCreator
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailViewModel
import cz.pridador.catalog.product.detail.viewmodel.showroom.PickShowroomViewModel
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import delivery.GalsaLixNavigator
import detailmisc.DetailMiscRouter
import app.google.DeviceProvider
import navigation.dialog.DialogNavigation
import discussion.DiscussionNavigator
import navigation.dynamicform.DynamicFormNavigation
import app.logging.api.EventLogger
import app.feedback.FeedbackNavigation
import gallery.navigation.GalleryNavigator
import inject.InstanceProvider
import io.ktor.client.HttpClient
import navigation.catalog.CatalogNavigation
import app.login.LoginNavigation
import app.navigation.library.LibraryNavigation
import notification.NotificationResolver
import order.OrderNavigation
import product.navigation.OrderConfirmationNavigation
import product.navigation.ProductDetailNavigation
import app.navigation.detail.AppActionResolver
import app.navigation.detail.HrefActionResolver
import app.navigation.detail.ProductDetailActionResolver
import app.navigation.detail.ProductNotificationResolver
import app.navigation.detail.ProductUriResolver
import reviews.navigation.ReviewNavigationRouter
import app.navigation.ProductDetailNavigator
import com.russhwolf.settings.Settings
import app.verification.AgeVerificationNavigator
import navigation.shoppinglist.ShoppingListNavigation
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository
import app.navigation3.UriNavigator
import watchdog.WatchdogNavigationRouter
import web.url.UrlConnector
import web.WebNavigationRouter

@Module
abstract class ProductDetailModule {

    // SettingsPersistence
    @Binds
    abstract fun bindProductPersistence(productPersistence: ProductDetailSettingsPersistence): SettingsProvider<ProductDetailSettings>

    // ActionResolver
    @Binds
    abstract fun bindProductDetailActionResolver(resolver: ProductDetailActionResolver): ActionResolver2

    @Binds
    abstract fun bindProductVariantsActionResolver(resolver: AppActionResolver): ActionResolver2

    /**
     * HrefActionResolver is a third ActionResolver2 binding, alongside the ProductDetail and App
     * resolvers above.
     */
    @Binds
    abstract fun bindShowroomBranchListActionResolver(resolver: HrefActionResolver): ActionResolver2

    /**
     * ProductNotificationResolver becomes the NotificationResolver for anything in this graph that
     * asks for that interface.
     */
    @Binds
    abstract fun bindProductDetailNotificationResolver(resolver: ProductNotificationResolver): NotificationResolver

    // Repository
    @Binds
    abstract fun bindProductSettingsRepository(repository: ProductDetailSettingsStore): ProductDetailSettingsRepository

    /**
     * Variant lookups go through ProductVariantsApiRepository; ProductVariantsViewModel at the
     * bottom receives it only through the ProductVariantsRepository interface.
     */
    @Binds
    abstract fun bindProductVariantsRepository(repository: ProductVariantsApiRepository): ProductVariantsRepository

    /**
     * ProductDetailApiRepository backs ProductDetailRepository, which both ProductDetailViewModel
     * and PickShowroomViewModel receive, so replacing it changes the data source of both screens.
     */
    @Binds
    abstract fun bindDetailProductRepository(repository: ProductDetailApiRepository): ProductDetailRepository

    /**
     * ProductDetailNavigator also satisfies ProductDetailApiProvider; no scope annotation appears
     * on these bindings, so whether this and the ProductDetailNavigation binding below share one
     * instance depends on how ProductDetailNavigator itself is scoped.
     */
    @Binds
    abstract fun bindProductDetailApiProvider(router: ProductDetailNavigator): ProductDetailApiProvider

    /**
     * This ProductDetailNavigation binding is what provideProductDetailUriResolver consumes to
     * build its UriNavigator.
     */
    @Binds
    abstract fun bindProductDetailRouter(router: ProductDetailNavigator): ProductDetailNavigation

    @Module
    companion object {
        /**
         * Calls get() on the provider once, when Dagger invokes this method, and passes that
         * HttpClient into the service; the return type is inferred as ProductDetailKtorService,
         * and the annotation silences the lint check it names.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @Provides
        @JvmStatic
        fun provideProductDetailKtorService(httpClient: InstanceProvider<HttpClient>) =
            ProductDetailKtorService(
                httpClient = httpClient.get(),
            )

        /**
         * Wraps the ProductDetailNavigation, which is ProductDetailNavigator through the binding
         * above, in a ProductUriResolver and exposes it only as UriNavigator, so callers cannot
         * reach the resolver's own type.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @Provides
        @JvmStatic
        fun provideProductDetailUriResolver(
            detailRouter: ProductDetailNavigation
        ): UriNavigator = ProductUriResolver(detailRouter)

        /**
         * Every dependency arrives as a parameter, so Dagger resolves all of them when this
         * provider runs, not when the view model is built. featureFlagRepository is written fully
         * qualified, so it always names app.debug2.FeatureFlags, whatever the simple name
         * FeatureFlags used for detailConfig resolves to.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @Provides
        @JvmStatic
        fun providesDetailProductViewModel(
            repository: ProductDetailRepository,
            cartItemsRepository: CartItemsRepository,
            buyCommonRepository: CartPurchaseService,
            analyticsNavigationRouter: AnalyticsTracker,
            dialogNavigationRouter: DialogNavigation,
            webNavigationRouter: WebNavigationRouter,
            detailMiscNavigationRouter: DetailMiscRouter,
            loginNavigationRouter: LoginNavigation,
            paymentNavigationRouter: OrderNavigation,
            listNavigationRouter: CatalogNavigation,
            reviewNavigationRouter: ReviewNavigationRouter,
            discussionNavigationRouter: DiscussionNavigator,
            watchdogNavigationRouter: WatchdogNavigationRouter,
            shoppingListRouter: ShoppingListNavigation,
            comparisonRouter: ComparisonNavigation,
            catalogHomepageRouter: CatalogHomepageNavigationRouter,
            galleryRouter: GalleryNavigator,
            deviceProvider: DeviceProvider,
            webRepository: UrlConnector,
            detailConfig: FeatureFlags,
            itemAddedConfirmRouter: OrderConfirmationNavigation,
            userRepository: UserWebRepository,
            chatRepository: ChatButtonStore,
            chatNavigationRouter: TormeLorNavCommands,
            setupWebNavigationRouter: AgeVerificationNavigator,
            productDetailReminderActions: ProductDetailReminderActions,
            productDetailReminderCreator: ProductDetailReminderCreator,
            actionNavigationRouter: NavigationActionResolver,
            galsaLixNavigationRouter: GalsaLixNavigator,
            mediaNavigationRouter: LibraryNavigation,
            eventLogHelper: EventLogger,
            peltaVioRepository: PeltaVioRepository,
            productListRepository: DetailProductListRepository,
            shoppingListRepository: ShoppingListRepository,
            comparisonRepository: ComparisonRepository,
            dynamicFormNavigationRouter: DynamicFormNavigation,
            feedbackNavigationRouter: FeedbackNavigation,
            detailReviewApiRepository: DetailReviewApiRepository,
            reminderCreator: ReminderAlarmScheduler,
            settingsFactory: Settings.Factory,
            remoteConfig: RemoteConfig2,
            serverConfigRepository: ServerRepository,
            featureFlagRepository: app.debug2.FeatureFlags,
            productSettingsRepository: ProductDetailSettingsRepository
        ): ViewModelCreator<*> = ViewModelCreator {
            // Arguments are passed by name, so their order need not match the parameter list
            // above. Two are renamed on the way in: dynamicFormNavigationRouter becomes
            // dynamicFormRouter and detailReviewApiRepository becomes reviewRepository, so
            // searching the view model for the names used in the parameter list will not find
            // them. Each run of this lambda creates a new view model that reuses the same captured
            // dependency objects.
            ProductDetailViewModel(
                repository = repository,
                cartItemsRepository = cartItemsRepository,
                buyCommonRepository = buyCommonRepository,
                analyticsNavigationRouter = analyticsNavigationRouter,
                dialogNavigationRouter = dialogNavigationRouter,
                webNavigationRouter = webNavigationRouter,
                detailMiscNavigationRouter = detailMiscNavigationRouter,
                loginNavigationRouter = loginNavigationRouter,
                paymentNavigationRouter = paymentNavigationRouter,
                listNavigationRouter = listNavigationRouter,
                reviewNavigationRouter = reviewNavigationRouter,
                discussionNavigationRouter = discussionNavigationRouter,
                watchdogNavigationRouter = watchdogNavigationRouter,
                shoppingListRouter = shoppingListRouter,
                comparisonRouter = comparisonRouter,
                catalogHomepageRouter = catalogHomepageRouter,
                galleryRouter = galleryRouter,
                deviceProvider = deviceProvider,
                webRepository = webRepository,
                detailConfig = detailConfig,
                itemAddedConfirmRouter = itemAddedConfirmRouter,
                userRepository = userRepository,
                chatRepository = chatRepository,
                chatNavigationRouter = chatNavigationRouter,
                setupWebNavigationRouter = setupWebNavigationRouter,
                productDetailReminderActions = productDetailReminderActions,
                productDetailReminderCreator = productDetailReminderCreator,
                actionNavigationRouter = actionNavigationRouter,
                galsaLixNavigationRouter = galsaLixNavigationRouter,
                mediaNavigationRouter = mediaNavigationRouter,
                eventLogHelper = eventLogHelper,
                peltaVioRepository = peltaVioRepository,
                productListRepository = productListRepository,
                shoppingListRepository = shoppingListRepository,
                comparisonRepository = comparisonRepository,
                dynamicFormRouter = dynamicFormNavigationRouter,
                feedbackNavigationRouter = feedbackNavigationRouter,
                reviewRepository = detailReviewApiRepository,
                reminderCreator = reminderCreator,
                settingsFactory = settingsFactory,
                remoteConfig = remoteConfig,
                featureFlagRepository = featureFlagRepository,
                serverConfigRepository = serverConfigRepository,
                productSettingsRepository = productSettingsRepository
            )
        }

        /**
         * Needs only the detail repository and the action resolver; it shares
         * ProductDetailRepository with the main detail view model, so both read from the
         * ProductDetailApiRepository bound above.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @Provides
        @JvmStatic
        fun providesPickShowroomViewMode(
            repository: ProductDetailRepository,
            actionNavigationRouter: NavigationActionResolver,
        ): ViewModelCreator<*> = ViewModelCreator {
            // A new instance is built every time the lambda runs, reusing the two dependency
            // objects captured when the provider was called.
            PickShowroomViewModel(
                repository = repository,
                actionNavigationRouter = actionNavigationRouter,
            )
        }

        /**
         * Depends on nothing but the variants repository, so it can be constructed without any of
         * the navigation routers the detail view model needs.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @Provides
        @JvmStatic
        fun providesProductVariantsViewModel(
            repository: ProductVariantsRepository,
        ): ViewModelCreator<*> = ViewModelCreator {
            // Receives ProductVariantsApiRepository through the interface bound in the abstract
            // part of the module.
            ProductVariantsViewModel(
                repository = repository,
            )
        }
    }
}
