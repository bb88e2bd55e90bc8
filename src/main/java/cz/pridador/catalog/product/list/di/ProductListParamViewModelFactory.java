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
   * Field names do not match their types: userProvider holds the ProductListRepositoryProvider,
   * and keyProvider holds the NavigationActionResolver.
   */
  private final javax.inject.Provider<ProductListRepositoryProvider> userProvider;

  private final javax.inject.Provider<GpsPositionRepository> locationRepositoryProvider;

  private final javax.inject.Provider<NavigationActionResolver> keyProvider;

  private final javax.inject.Provider<ResourceProvider> resourceProvider;

  public ProductListParamViewModelFactory(javax.inject.Provider<ProductListRepositoryProvider> userProvider,
      javax.inject.Provider<GpsPositionRepository> locationRepositoryProvider,
      javax.inject.Provider<NavigationActionResolver> keyProvider,
      javax.inject.Provider<ResourceProvider> resourceProvider) {
    this.userProvider = userProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.keyProvider = keyProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ViewModelCreator<?> get() {
    // All four sources are resolved on every call, in the order provideViewModel expects. Each
    // parameter has its own type, so swapping two fails to compile.
    return provideViewModel(userProvider.get(), locationRepositoryProvider.get(), keyProvider.get(), resourceProvider.get());
  }

  public static ProductListParamViewModelFactory create(
      javax.inject.Provider<ProductListRepositoryProvider> userProvider,
      javax.inject.Provider<GpsPositionRepository> locationRepositoryProvider,
      javax.inject.Provider<NavigationActionResolver> keyProvider,
      javax.inject.Provider<ResourceProvider> resourceProvider) {
    return new ProductListParamViewModelFactory(userProvider, locationRepositoryProvider, keyProvider, resourceProvider);
  }

  public static ViewModelCreator<?> provideViewModel(
      ProductListRepositoryProvider productListRepositoryProvider,
      GpsPositionRepository gpsPositionRepository,
      NavigationActionResolver navigationActionResolver, ResourceProvider resourceProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProductListModule.provideParamListViewModel(productListRepositoryProvider, gpsPositionRepository, navigationActionResolver, resourceProvider));
  }
}
