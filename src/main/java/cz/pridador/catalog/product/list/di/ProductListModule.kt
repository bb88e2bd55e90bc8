/*
 * Wires the product list feature into Dagger by binding routers, resolvers and the repository
 * factory to the interfaces other code injects, and by providing the Ktor service and two view
 * model creators. Several bindings go into multibound sets, so each resolver added here joins
 * resolvers contributed by other modules rather than replacing them. Each view model creator reads
 * a ProductListParamsWrapper from its creation arguments and asks the repository provider for a
 * repository built from those params. The deep link resolver depends on CatalogNavigation, which
 * this module binds to ProductListRouter.
 */
package cz.pridador.catalog.product.list.di

import android.annotation.SuppressLint
import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.location.repository.GpsPositionRepository
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.resource.ResourceProvider
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.catalog.product.list.api.ProductListKtorService
import cz.pridador.catalog.product.list.model.param.data.ProductListParamsWrapper
import cz.pridador.catalog.product.list.viewmodel.param.ParamListViewModel
import cz.pridador.catalog.product.list.viewmodel.product.ProductListViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import io.ktor.client.HttpClient
import app.navigation3.UriNavigator
import app.navigation.resolve.NavigationActionResolver
import app.navigation.resolver.CategoryActionResolver
import app.navigation.resolver.CategoryDeepLinkResolver
import app.navigation.resolver.NotificationNavigator
import app.navigation.resolver.PackActionHandler
import app.navigation.resolver.PackActionResolver
import app.navigation.resolver.SearchActionResolver
import app.productlist.navigation.ProductListRouter
import app.comparison.ComparisonRepository
import app.analytics2.AnalyticsTracker
import app.verification.AgeVerificationNavigator
import app.tormelor.TormeLorNavCommands
import navigation.catalog.CatalogNavigation
import navigation.shoppinglist.ShoppingListNavigation
import order.OrderNavigation
import product.navigation.OrderConfirmationNavigation
import product.navigation.ProductDetailNavigation
import catalog.CategoryFilterNavigation
import chat.button.ChatButtonStore
import router.CatalogHomepageNavigationRouter
import web.WebNavigationRouter
import com.russhwolf.settings.Settings
import detailmisc.DetailMiscRouter
import notification.NotificationResolver
import productlist.ProductListRepositoryProvider
import productlist.ProductListRepositoryFactory
import javax.inject.Provider

/**
 * Module for product list.
 */
@Module
abstract class ProductListModule {
    /**
     * Any request for ProductListRepositoryProvider receives the ProductListRepositoryFactory
     * instance, which is what both view model creators below call get() on.
     */
    @Binds
    abstract fun bindProductListRepositoryProvider(provider: ProductListRepositoryFactory): ProductListRepositoryProvider

    /**
     * This binding is what the deep link resolver provided in the companion receives as its
     * CatalogNavigation.
     */
    @Binds
    abstract fun bindProductListNavigationRouter(provider: ProductListRouter): CatalogNavigation

    @Binds
    @IntoSet
    abstract fun bindCategoryActionResolver(resolver: CategoryActionResolver): ActionResolver2

    @Binds
    @IntoSet
    abstract fun bindPackActionResolver(resolver: PackActionHandler): ActionResolver2

    @Binds
    @IntoSet
    abstract fun bindSearchActionResolver(resolver: SearchActionResolver): ActionResolver2

    /**
     * PackActionResolver and PackActionHandler are two separate elements of the same set.
     */
    @Binds
    @IntoSet
    abstract fun bindCommodityGroupActionResolver(resolver: PackActionResolver): ActionResolver2

    /**
     * Contributes to a separate multibound Set<NotificationResolver>, not to the action resolver
     * set above.
     */
    @Binds
    @IntoSet
    abstract fun bindCatalogNotificationResolver(resolver: NotificationNavigator): NotificationResolver

    companion object {
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        @Provides
        @IntoSet
        fun provideCatalogUriResolver(listNavigationRouter: CatalogNavigation): UriNavigator = CategoryDeepLinkResolver(listNavigationRouter)

        /**
         * The client is obtained through Provider.get() only when Dagger calls this method, so the
         * HttpClient is resolved each time a service is created rather than when the module graph
         * is built.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        @Provides
        fun provideProductDetailKtorService(httpClient: Provider<HttpClient>): ProductListKtorService = ProductListKtorService(httpClient.get())

        /**
         * Dependencies are captured once when the creator is built, and each call of the returned
         * lambda constructs a fresh ProductListViewModel that shares them.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        @Provides
        fun provideProductListViewModel(
            repositoryProvider: ProductListRepositoryProvider,
            cartItemsRepository: CartItemsRepository,
            chatRepository: ChatButtonStore,
            comparisonRepository: ComparisonRepository,
            actionNavigationRouter: NavigationActionResolver,
            analyticsNavigationRouter: AnalyticsTracker,
            productDetailNav: ProductDetailNavigation,
            webNavigationRouter: WebNavigationRouter,
            categoryAvailabilityNavigationRouter: CategoryFilterNavigation,
            userRepository: UserWebRepository,
            setupWebNavigationRouter: AgeVerificationNavigator,
            chatNavigationRouter: TormeLorNavCommands,
            shoppingListNavigationRouter: ShoppingListNavigation,
            detailConfig: ProductListConfig,
            paymentNavigationRouter: OrderNavigation,
            itemAddedConfirmRouter: OrderConfirmationNavigation,
            catalogHomepageNavigationRouter: CatalogHomepageNavigationRouter,
            detailMiscRouter: DetailMiscRouter,
            settingsFactory: Settings.Factory,
            remoteConfig: RemoteConfig2,
        ): ViewModelCreator<*> = ViewModelCreator {
            // The cast uses as, not as?, so a missing key yields null while a value of another
            // type throws ClassCastException; with null the repository is requested with params
            // set to null.
            val params = it["ProductListParamsWrapper"] as ProductListParamsWrapper?
            ProductListViewModel(
                repositoryProvider.get(params?.params),
                cartItemsRepository,
                chatRepository,
                comparisonRepository,
                repositoryProvider,
                actionNavigationRouter,
                analyticsNavigationRouter,
                productDetailNav,
                webNavigationRouter,
                categoryAvailabilityNavigationRouter,
                userRepository,
                setupWebNavigationRouter,
                chatNavigationRouter,
                shoppingListNavigationRouter,
                paymentNavigationRouter,
                detailConfig,
                itemAddedConfirmRouter,
                catalogHomepageNavigationRouter,
                detailMiscRouter,
                settingsFactory,
                remoteConfig,
            )
        }

        /**
         * Follows the same pattern as the product list creator but needs only four dependencies.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        @Provides
        fun provideParamListViewModel(
            repositoryProvider: ProductListRepositoryProvider,
            locationRepository: GpsPositionRepository,
            actionNavigationRouter: NavigationActionResolver,
            resourceResolver: ResourceProvider,
        ): ViewModelCreator<*> = ViewModelCreator {
            // Both creators look up the same string key, so one set of creation arguments can feed
            // either view model.
            val params = it["ProductListParamsWrapper"] as ProductListParamsWrapper?
            ParamListViewModel(repositoryProvider.get(params?.params), locationRepository, actionNavigationRouter, resourceResolver)
        }
    }
}
