/*
 * Dagger factory for the media UriNavigator, built by OpenStoreModule.provideMediaUriResolver from
 * a ProductDetailNavigation, a LibraryNavigation and a UserRepository. The three providers are
 * kept unresolved until get, which pulls one instance from each, in that order, on every call; the
 * factory caches nothing itself. provideMediaUriResolver applies checkNotNullFromProvides to the
 * module result, so a null surfaces as an exception at injection time.
 */
package cz.pridador.base.gateway.di;

import product.navigation.ProductDetailNavigation;

import app.navigation.library.LibraryNavigation;
import app.navigation3.UriNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import user.UserRepository;

import javax.inject.Provider;

public final class MediaUriResolverFactory implements Factory<UriNavigator> {
    private final Provider<ProductDetailNavigation> productDetailNavigationProvider;

    private final Provider<LibraryNavigation> libraryNavigationProvider;

    /**
     * Wildcard type arguments let any UserRepository parameterization be injected.
     */
    private final Provider<UserRepository<?, ?>> userRepositoryProvider;

    public MediaUriResolverFactory(Provider<ProductDetailNavigation> productDetailNavigationProvider,
            Provider<LibraryNavigation> libraryNavigationProvider,
            Provider<UserRepository<?, ?>> userRepositoryProvider) {
        this.productDetailNavigationProvider = productDetailNavigationProvider;
        this.libraryNavigationProvider = libraryNavigationProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public UriNavigator get() {
        // Each call asks all three providers again; whether the instances are shared depends on
        // how those providers are scoped.
        return provideMediaUriResolver(productDetailNavigationProvider.get(), libraryNavigationProvider.get(), userRepositoryProvider.get());
    }

    public static MediaUriResolverFactory create(
            Provider<ProductDetailNavigation> productDetailNavigationProvider,
            Provider<LibraryNavigation> libraryNavigationProvider,
            Provider<UserRepository<?, ?>> userRepositoryProvider) {
        return new MediaUriResolverFactory(productDetailNavigationProvider, libraryNavigationProvider, userRepositoryProvider);
    }

    public static UriNavigator provideMediaUriResolver(ProductDetailNavigation productDetailNavigation,
            LibraryNavigation libraryNavigation, UserRepository<?, ?> userRepository) {
        return Preconditions.checkNotNullFromProvides(OpenStoreModule.provideMediaUriResolver(productDetailNavigation, libraryNavigation, userRepository));
    }
}
