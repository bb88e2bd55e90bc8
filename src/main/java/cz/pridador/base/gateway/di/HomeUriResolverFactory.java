/*
 * Dagger factory producing the home UriNavigator. It holds providers for an EshopNavigationRouter
 * and a LibraryNavigation and passes the resolved instances to
 * OpenStoreModule.provideHomeUriResolver; a null result from the module is rejected by
 * checkNotNullFromProvides. create is the static way to build the factory, and
 * provideHomeUriResolver serves callers that already hold both instances.
 */
package cz.pridador.base.gateway.di;

import cz.pridador.base.api.eshop.api.EshopNavigationRouter;

import app.navigation.library.LibraryNavigation;
import app.navigation3.UriNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeUriResolverFactory implements Factory<UriNavigator> {
    private final Provider<EshopNavigationRouter> routerProvider;

    private final Provider<LibraryNavigation> libraryNavigationProvider;

    /**
     * Providers are stored unresolved; nothing is fetched until get is called.
     */
    public HomeUriResolverFactory(Provider<EshopNavigationRouter> routerProvider,
            Provider<LibraryNavigation> libraryNavigationProvider) {
        this.routerProvider = routerProvider;
        this.libraryNavigationProvider = libraryNavigationProvider;
    }

    @Override
    public UriNavigator get() {
        // Both providers are read on every call, in router-then-library-navigation order, matching the
        // module method's parameters.
        return provideHomeUriResolver(routerProvider.get(), libraryNavigationProvider.get());
    }

    public static HomeUriResolverFactory create(Provider<EshopNavigationRouter> routerProvider,
            Provider<LibraryNavigation> libraryNavigationProvider) {
        return new HomeUriResolverFactory(routerProvider, libraryNavigationProvider);
    }

    public static UriNavigator provideHomeUriResolver(EshopNavigationRouter router,
            LibraryNavigation libraryNavigation) {
        return Preconditions.checkNotNullFromProvides(OpenStoreModule.provideHomeUriResolver(router, libraryNavigation));
    }
}
