/*
 * Dagger factory for the order view model creator: get reads one GalleryNavigator from the stored
 * provider on each call and hands it to GalleryModule.providesOrderViewModel, whose result must be
 * non-null or checkNotNullFromProvides throws. create only wraps the provider, and the static
 * provide method can be called directly with a navigator already in hand.
 */
package cz.pridador.base.gallery.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import gallery.navigation.GalleryNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderViewModelFactory implements Factory<ViewModelCreator<?>> {
    private final Provider<GalleryNavigator> galleryNavigatorProvider;

    public OrderViewModelFactory(Provider<GalleryNavigator> galleryNavigatorProvider) {
        this.galleryNavigatorProvider = galleryNavigatorProvider;
    }

    @Override
    public ViewModelCreator<?> get() {
        return provideOrderViewModel(galleryNavigatorProvider.get());
    }

    public static OrderViewModelFactory create(
            Provider<GalleryNavigator> galleryNavigatorProvider) {
        return new OrderViewModelFactory(galleryNavigatorProvider);
    }

    public static ViewModelCreator<?> provideOrderViewModel(GalleryNavigator navigation) {
        return Preconditions.checkNotNullFromProvides(GalleryModule.providesOrderViewModel(navigation));
    }
}
