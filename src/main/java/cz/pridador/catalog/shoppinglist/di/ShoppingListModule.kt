/*
 * Wires the shopping list feature for dependency injection. The abstract bind functions say which
 * concrete class answers a request for each interface. The companion functions build the Ktor
 * service and one ViewModelCreator per screen's view model. The single ShoppingListRepository
 * binding is passed to the delete, add-by-type, picker and main list view models, so changing that
 * binding changes all four.
 */
package cz.pridador.catalog.shoppinglist.di

import android.annotation.SuppressLint
import app.cart.CartPurchaseService
import router.CatalogHomepageNavigationRouter
import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.catalog.shoppinglist.api.ShoppingListKtorService
import cz.pridador.catalog.shoppinglist.navigation.ShoppingListNavigation as ShoppingListNavigationRouter
import cz.pridador.catalog.shoppinglist.repository.ShoppingListApiRepository
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListViewModel
import cz.pridador.catalog.shoppinglist.viewmodel.addbytype.ShoppingListAddByTypeViewModel
import cz.pridador.catalog.shoppinglist.viewmodel.delete.DeleteShoppingListViewModel
import cz.pridador.catalog.shoppinglist.viewmodel.picker.ShoppingListPickerViewModel
import cz.pridador.catalog.shoppinglist.viewmodel.share.ShareShoppingListViewModel
import delivery.GalsaLixNavigator
import product.navigation.ProductDetailNavigation
import navigation.dialog.DialogNavigation
import navigation.dynamicform.DynamicFormNavigation
import io.ktor.client.HttpClient
import notification.NotificationResolver
import navigation.shoppinglist.ShoppingListNavigation
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository
import app.factory.store.Store as ShoppingListActionResolver
import app.factory.store.ShoppingListNotificationResolver

/**
 * The class is abstract so the bind functions need no bodies; each one only maps its parameter's
 * type to its return type.
 */
abstract class ShoppingListModule {

    /**
     * Any request for ShoppingListRepository is answered with ShoppingListApiRepository.
     */
    abstract fun bindRepository(
        shoppingListRepository: ShoppingListApiRepository
    ): ShoppingListRepository

    /**
     * ShoppingListNavigationRouter is an import alias for the feature's own ShoppingListNavigation
     * class. It is bound here to a different type of the same simple name from the
     * navigation.shoppinglist package.
     */
    abstract fun bindShoppingListNavigationRouter(
        router: ShoppingListNavigationRouter
    ): ShoppingListNavigation

    /**
     * ShoppingListActionResolver is an import alias for app.factory.store.Store, which is exposed
     * as ActionResolver2.
     */
    abstract fun bindShoppingListActionResolver(
        resolver: ShoppingListActionResolver
    ): ActionResolver2

    /**
     * Exposes ShoppingListNotificationResolver as the general NotificationResolver.
     */
    abstract fun bindShoppingListNotificationResolver(
        shoppingListNotificationResolver: ShoppingListNotificationResolver
    ): NotificationResolver

    companion object {
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideShoppingListService(httpClient: javax.inject.Provider<HttpClient>): ShoppingListKtorService {
            // get() is called once, when the service is provided, so the service keeps the client
            // returned at that moment.
            return ShoppingListKtorService(httpClient.get())
        }

        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providesDeleteShoppingListViewModel(
            shoppingListRepository: ShoppingListRepository
        ): ViewModelCreator<*> {
            // The lambda delays construction, so each call of the creator builds a new view model
            // that shares the repository captured when this function ran.
            return ViewModelCreator { DeleteShoppingListViewModel(shoppingListRepository) }
        }

        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providesShareShoppingListViewModel(): ViewModelCreator<*> {
            // This view model takes no dependencies.
            return ViewModelCreator { ShareShoppingListViewModel() }
        }

        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providesShoppingListAddByTypeViewModel(
            shoppingListRepository: ShoppingListRepository,
            cartItemsRepository: CartItemsRepository
        ): ViewModelCreator<*> {
            // The add-by-type and picker creators take the same two repositories, passed by name.
            return ViewModelCreator {
                ShoppingListAddByTypeViewModel(
                    shoppingListRepository = shoppingListRepository,
                    cartItemsRepository = cartItemsRepository
                )
            }
        }

        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providesShoppingListPickerViewModel(
            shoppingListRepository: ShoppingListRepository,
            cartItemsRepository: CartItemsRepository
        ): ViewModelCreator<*> {
            // The parameters match the add-by-type creator, but this one builds the picker view
            // model.
            return ViewModelCreator {
                ShoppingListPickerViewModel(
                    shoppingListRepository = shoppingListRepository,
                    cartItemsRepository = cartItemsRepository
                )
            }
        }

        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providesShoppingListViewModel(
            buyCommonRepository: CartPurchaseService,
            cartItemsRepository: CartItemsRepository,
            shoppingListRepository: ShoppingListRepository,
            detailNavigationRouter: ProductDetailNavigation,
            dynamicFormRouter: DynamicFormNavigation,
            catalogHomepageNavigationRouter: CatalogHomepageNavigationRouter,
            dialogNavigationRouter: DialogNavigation,
            galsaLixRouter: GalsaLixNavigator
        ): ViewModelCreator<*> {
            // Each of the eight dependencies is captured when this function runs and reused by
            // every view model the creator builds.
            return ViewModelCreator {
                // Named arguments tie each value to its constructor parameter by name, so
                // reordering the constructor cannot silently swap two of them.
                ShoppingListViewModel(
                    buyCommonRepository = buyCommonRepository,
                    cartItemsRepository = cartItemsRepository,
                    shoppingListRepository = shoppingListRepository,
                    detailNavigationRouter = detailNavigationRouter,
                    dynamicFormRouter = dynamicFormRouter,
                    catalogHomepageNavigationRouter = catalogHomepageNavigationRouter,
                    dialogNavigationRouter = dialogNavigationRouter,
                    galsaLixRouter = galsaLixRouter
                )
            }
        }
    }
}
