/*
 * Wires the product list screen's dependencies. The companion functions build the Ktor service and
 * a view model creator from the dependencies they are given. The abstract functions pair
 * implementation types with the interface types they are exposed as.
 */
package cz.pridador.catalog.detail.productlist.di

import product.navigation2.AccessoriesNavigation
import app.action.ActionCommandResolver
import android.annotation.SuppressLint
import app.catalog2.ProductNavigator
import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.catalog.detail.productlist.api.DetailProductListKtorService
import cz.pridador.catalog.detail.productlist.repository.DetailProductListApiRepository
import cz.pridador.catalog.detail.productlist.repository.DetailProductListRepository
import cz.pridador.catalog.detail.productlist.viewmodel.DetailProductListViewModel
import javax.inject.Provider
import io.ktor.client.HttpClient
import app.navigation.resolve.NavigationActionResolver
import navigation.shoppinglist.ShoppingListNavigation

abstract class DetailProductListModule {

    companion object {
        /**
         * Calls get() on the provider straight away, so the HttpClient is resolved when the
         * service is built rather than deferred.
         */
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideDetailProductListService(httpClient: Provider<HttpClient>) =
            DetailProductListKtorService(httpClient.get())

        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideDeliveryTimeViewModel(
            repository: DetailProductListRepository,
            cartItemsRepository: CartItemsRepository,
            actionNavigationRouter: NavigationActionResolver,
            shoppingListNavigationRouter: ShoppingListNavigation
        ): ViewModelCreator<*> {
            // The creator captures the four dependencies and constructs a
            // DetailProductListViewModel from them only when it is invoked; this function itself
            // builds no view model.
            return ViewModelCreator {
                DetailProductListViewModel(
                    repository,
                    cartItemsRepository,
                    actionNavigationRouter,
                    shoppingListNavigationRouter
                )
            }
        }
    }

    /**
     * Each abstract function takes an implementation and returns the interface it stands for. None
     * has a body, so nothing in this module constructs these types.
     */
    abstract fun bindDetailProductListRepository(
        repository: DetailProductListApiRepository
    ): DetailProductListRepository

    abstract fun bindDetailProductListNavigationRouter(router: ProductNavigator): AccessoriesNavigation

    abstract fun bindDetailAccessoriesActionResolver(resolver: ActionCommandResolver): ActionResolver2
}
