/*
 * On each get(), four providers are resolved in field order and passed to the static
 * provideViewModel, which forwards them to the module method. The constructor and create only
 * store the providers, so nothing is resolved before the first get().
 */
package cz.pridador.catalog.product.list.di;

import app.navigation.resolve.NavigationActionResolver;
import cz.pridador.base.location.repository.GpsPositionRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.resource.ResourceProvider;
import productlist.ProductListRepositoryProvider;

/**
 * Supplies a ViewModelCreator built by ProductListModule.provideParamListViewModel, with its
 * result passed through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProductListParamViewModelFactory implements dagger.internal.Factory<ViewModelCreator<?>> {
  /**
   * Each field is named after the dependency it supplies, as in provideViewModel.
   */
  private final javax.inject.Provider<ProductListRepositoryProvider> productListRepositoryProviderProvider;

  /**
   * Supplies a GpsPositionRepository although named for a location repository; provideViewModel
   * receives it as gpsPositionRepository, the second argument.
   */
  private final javax.inject.Provider<GpsPositionRepository> locationRepositoryProvider;

  private final javax.inject.Provider<NavigationActionResolver> navigationActionResolverProvider;

  /**
   * Named without the doubled Provider suffix of the other fields, yet it still holds a
   * javax.inject.Provider and is resolved with get().
   */
  private final javax.inject.Provider<ResourceProvider> resourceProvider;

  /**
   * The four parameter types all differ, so passing them in the wrong order fails to compile
   * instead of wiring the wrong dependency.
   */
  public ProductListParamViewModelFactory(javax.inject.Provider<ProductListRepositoryProvider> productListRepositoryProviderProvider,
      javax.inject.Provider<GpsPositionRepository> locationRepositoryProvider,
      javax.inject.Provider<NavigationActionResolver> navigationActionResolverProvider,
      javax.inject.Provider<ResourceProvider> resourceProvider) {
    this.productListRepositoryProviderProvider = productListRepositoryProviderProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.navigationActionResolverProvider = navigationActionResolverProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ViewModelCreator<?> get() {
    // Arguments are evaluated left to right, so the providers run in field order on each call; an
    // exception in one stops the later providers and the module method from running.
    return provideViewModel(productListRepositoryProviderProvider.get(), locationRepositoryProvider.get(), navigationActionResolverProvider.get(), resourceProvider.get());
  }

  public static ProductListParamViewModelFactory create(
      javax.inject.Provider<ProductListRepositoryProvider> productListRepositoryProviderProvider,
      javax.inject.Provider<GpsPositionRepository> locationRepositoryProvider,
      javax.inject.Provider<NavigationActionResolver> navigationActionResolverProvider,
      javax.inject.Provider<ResourceProvider> resourceProvider) {
    return new ProductListParamViewModelFactory(productListRepositoryProviderProvider, locationRepositoryProvider, navigationActionResolverProvider, resourceProvider);
  }

  /**
   * Static so that callers holding resolved instances can build the creator without a factory or
   * providers.
   */
  public static ViewModelCreator<?> provideViewModel(
      ProductListRepositoryProvider productListRepositoryProvider,
      GpsPositionRepository gpsPositionRepository,
      NavigationActionResolver navigationActionResolver, ResourceProvider resourceProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProductListModule.provideParamListViewModel(productListRepositoryProvider, gpsPositionRepository, navigationActionResolver, resourceProvider));
  }
}
