/*
 * Connects the catalog detail screens in this package to Dagger. Two bindings map interfaces to
 * implementations, and companion providers build the Ktor service for device comparison and a
 * creator for each view model. The comparison path has two steps: an HttpClient becomes
 * BetterDeviceComparationKtorService here, and requests for BetterDeviceComparationRepository are
 * served by BetterDeviceComparationApiRepository. Each view model provider gets its dependencies
 * from the graph and captures them in the lambda given to ViewModelCreator, so the view model is
 * built inside that lambda, not by the provider call itself.
 */
package cz.pridador.catalog.detail.misc.di

import android.annotation.SuppressLint
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.catalog.detail.common.repository.peltavio.PeltaVioRepository
import cz.pridador.catalog.detail.misc.api.BetterDeviceComparationKtorService
import cz.pridador.catalog.detail.misc.repository.devicecomparation.BetterDeviceComparationApiRepository
import cz.pridador.catalog.detail.misc.repository.devicecomparation.BetterDeviceComparationRepository
import cz.pridador.catalog.detail.misc.viewmodel.alzaneo.AlzaNeoViewModel
import cz.pridador.catalog.detail.misc.viewmodel.cashback.CashbackViewModel
import cz.pridador.catalog.detail.misc.viewmodel.delayedpayment.DelayedPaymentViewModel
import cz.pridador.catalog.detail.misc.viewmodel.devicecomparation.BetterDeviceComparationViewModel
import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioViewModel
import app.cart.CartPurchaseService
import navigation.cart.CartNavigation
import app.catalog.CatalogNavigator
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import detailmisc.DetailMiscRouter
import app.google.DeviceProvider
import io.ktor.client.HttpClient
import product.navigation.OrderConfirmationNavigation
import product.navigation.ProductDetailNavigation
import navigation.shoppinglist.ShoppingListNavigation
import web.WebNavigationRouter

@Module
internal abstract class DetailMiscModule {

    /**
     * Any request for DetailMiscRouter is met with the CatalogNavigator instance from the graph.
     */
    @Binds
    abstract fun bindDetailMiscRouter(router: CatalogNavigator): DetailMiscRouter

    @Binds
    abstract fun bindDeviceComparationRepository(betterDeviceComparationRepository: BetterDeviceComparationApiRepository): BetterDeviceComparationRepository

    companion object {

        /**
         * The AlzaNeo and cashback providers take the same three dependencies and differ only in
         * the view model they construct.
         */
        @JvmStatic
        @Provides
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideAlzaNeoViewModel(
                webNavigationRouter: WebNavigationRouter,
                cartItemsRepository: CartItemsRepository,
                cartContentNavigationRouter: CartNavigation
        ): ViewModelCreator<*> = ViewModelCreator { AlzaNeoViewModel(webNavigationRouter, cartItemsRepository, cartContentNavigationRouter) }

        /**
         * Unlike AlzaNeo, this one also needs the server config repository, and it takes
         * order-confirmation navigation instead of cart navigation.
         */
        @JvmStatic
        @Provides
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideDelayedPaymentViewModel(
                webNavigationRouter: WebNavigationRouter,
                cartItemsRepository: CartItemsRepository,
                itemAddedConfirmDialogHelper: OrderConfirmationNavigation,
                serverConfigRepository: ServerRepository
        ): ViewModelCreator<*> = ViewModelCreator { DelayedPaymentViewModel(webNavigationRouter, cartItemsRepository, itemAddedConfirmDialogHelper, serverConfigRepository) }

        /**
         * Taking Provider<HttpClient> defers fetching the client until this method runs. get() is
         * called once per call, and its client goes into the service constructor.
         */
        @JvmStatic
        @Provides
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideDeviceComparationService(
                httpClient: Provider<HttpClient>
        ): BetterDeviceComparationKtorService = BetterDeviceComparationKtorService(httpClient.get())

        /**
         * The repository arrives as the interface and is resolved through the binding above. A
         * DeviceProvider is also required.
         */
        @JvmStatic
        @Provides
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideDeviceComparationViewModel(
                betterDeviceComparationRepository: BetterDeviceComparationRepository,
                cartItemsRepository: CartItemsRepository,
                itemAddedConfirmRouter: OrderConfirmationNavigation,
                deviceProvider: DeviceProvider
        ): ViewModelCreator<*> = ViewModelCreator { BetterDeviceComparationViewModel(betterDeviceComparationRepository, cartItemsRepository, itemAddedConfirmRouter, deviceProvider) }

        /**
         * The CartPurchaseService is passed on under the name buyCommonRepository. This is the
         * only provider here that needs both product detail and shopping list navigation.
         */
        @JvmStatic
        @Provides
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providePeltaVioViewModel(
                peltaVioRepository: PeltaVioRepository,
                productDetailNavigationRouter: ProductDetailNavigation,
                shoppingListNavigationRouter: ShoppingListNavigation,
                buyCommonRepository: CartPurchaseService,
                cartItemsRepository: CartItemsRepository
                ): ViewModelCreator<*> = ViewModelCreator { PeltaVioViewModel(peltaVioRepository, productDetailNavigationRouter, shoppingListNavigationRouter, buyCommonRepository, cartItemsRepository) }

        /**
         * Same inputs as provideAlzaNeoViewModel, feeding CashbackViewModel.
         */
        @JvmStatic
        @Provides
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providesCashbackViewModel(
            webNavigationRouter: WebNavigationRouter,
            cartItemsRepository: CartItemsRepository,
            cartContentNavigationRouter: CartNavigation
        ): ViewModelCreator<*> = ViewModelCreator { CashbackViewModel(webNavigationRouter, cartItemsRepository, cartContentNavigationRouter) }

    }
}
