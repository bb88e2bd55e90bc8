package cz.pridador.base.gateway.di;

import product.navigation.ProductDetailNavigation;

import app.navigation.library.LibraryNavigation;
import app.navigation3.UriNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import user.UserRepository;

import javax.inject.Provider;

/**
 * Dagger factory for the media UriNavigator from OpenStoreModule.
 */
public final class MediaUriResolverFactory implements Factory<UriNavigator> {
    private final Provider<ProductDetailNavigation> mediaProvider;

    private final Provider<LibraryNavigation> settingsProvider;

    private final Provider<UserRepository<?, ?>> uriSourceProvider;

    public MediaUriResolverFactory(Provider<ProductDetailNavigation> mediaProvider,
            Provider<LibraryNavigation> settingsProvider,
            Provider<UserRepository<?, ?>> uriSourceProvider) {
        this.mediaProvider = mediaProvider;
        this.settingsProvider = settingsProvider;
        this.uriSourceProvider = uriSourceProvider;
    }

    @Override
    public UriNavigator get() {
        // All three providers are resolved on every call. The argument order must match
        // provideMediaUriResolver.
        return provideMediaUriResolver(mediaProvider.get(), settingsProvider.get(), uriSourceProvider.get());
    }

    public static MediaUriResolverFactory create(
            Provider<ProductDetailNavigation> mediaProvider,
            Provider<LibraryNavigation> settingsProvider,
            Provider<UserRepository<?, ?>> uriSourceProvider) {
        return new MediaUriResolverFactory(mediaProvider, settingsProvider, uriSourceProvider);
    }

    public static UriNavigator provideMediaUriResolver(ProductDetailNavigation mediaNavigation,
            LibraryNavigation settings, UserRepository<?, ?> uriSource) {
        // The module result is checked here. A null return throws instead of being injected.
        return Preconditions.checkNotNullFromProvides(OpenStoreModule.provideMediaUriResolver(mediaNavigation, settings, uriSource));
    }
}
