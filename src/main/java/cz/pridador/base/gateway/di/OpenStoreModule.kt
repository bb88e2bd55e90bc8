/*
 * Wires the open-store feature: two abstract methods map concrete router implementations to the
 * router interfaces, and static companion factories build URI navigators from those interfaces
 * plus a ViewModelCreator for OfferOpenStoreViewModel. The interfaces returned by the bind methods
 * are the parameter types the factories take.
 */
package cz.pridador.base.gateway.di

import android.annotation.SuppressLint
import cz.pridador.base.api.eshop.api.EshopNavigationRouter
import cz.pridador.base.gateway.viewmodel.OfferOpenStoreViewModel
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import app.navigation.library.LibraryNavigation
import app.navigation3.UriNavigator
import product.navigation.ProductDetailNavigation
import app.navigation.uri.LibraryUriResolver
import app.navigation.uri.MediaUriResolver
import navigation.router.EshopNavigationRouterImpl
import navigation.router.MediaNavigationRouterImpl
import user.UserRepository

abstract class OpenStoreModule {

    abstract fun bindEshopNavigationRouter(eshopNavigationRouterImpl: EshopNavigationRouterImpl): EshopNavigationRouter

    abstract fun bindMediaNavigationRouter(mediaNavigationRouterImpl: MediaNavigationRouterImpl): LibraryNavigation

    companion object {

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideHomeUriResolver(
            eshopNavigationRouter: EshopNavigationRouter,
            mediaNavigationRouter: LibraryNavigation
        ): UriNavigator {
            return MediaUriResolver(eshopNavigationRouter, mediaNavigationRouter)
        }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideMediaUriResolver(
            productDetailRouter: ProductDetailNavigation,
            mediaNavigationRouter: LibraryNavigation,
            userRepository: UserRepository<*, *>
        ): UriNavigator {
            // Unlike the resolver above, this one also needs the user repository, whose two type
            // arguments are star projections so any repository instance fits.
            return LibraryUriResolver(productDetailRouter, mediaNavigationRouter, userRepository)
        }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideOpenStoreViewModel(): ViewModelCreator<*> {
            // The view model takes no dependencies; building it is deferred into the lambda handed
            // to ViewModelCreator.
            return ViewModelCreator { OfferOpenStoreViewModel() }
        }
    }
}
