package cz.pridador.catalog.product.list.di;

import app.navigation.resolve.NavigationActionResolver;
import cz.pridador.base.location.repository.GpsPositionRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.resource.ResourceProvider;
import productlist.ProductListRepositoryProvider;

/**
 * Supplies a ViewModelCreator built by ProductListModule.provideParamListViewModel, with its
 * result passed through hu.i_2.d.
 */
public final class ProductListParamViewModelFactory implements hu.f_2<ViewModelCreator<?>> {
  /**
   * Field names do not match their types: userProvider holds the ProductListRepositoryProvider,
   * and keyProvider holds the NavigationActionResolver.
   */
  private final wu.a_2<ProductListRepositoryProvider> userProvider;

  private final wu.a_2<GpsPositionRepository> locationRepositoryProvider;

  private final wu.a_2<NavigationActionResolver> keyProvider;

  private final wu.a_2<ResourceProvider> resourceProvider;

  public ProductListParamViewModelFactory(wu.a_2<ProductListRepositoryProvider> userProvider,
      wu.a_2<GpsPositionRepository> locationRepositoryProvider,
      wu.a_2<NavigationActionResolver> keyProvider,
      wu.a_2<ResourceProvider> resourceProvider) {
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
      wu.a_2<ProductListRepositoryProvider> userProvider,
      wu.a_2<GpsPositionRepository> locationRepositoryProvider,
      wu.a_2<NavigationActionResolver> keyProvider,
      wu.a_2<ResourceProvider> resourceProvider) {
    return new ProductListParamViewModelFactory(userProvider, locationRepositoryProvider, keyProvider, resourceProvider);
  }

  public static ViewModelCreator<?> provideViewModel(
      ProductListRepositoryProvider productListRepositoryProvider,
      GpsPositionRepository gpsPositionRepository,
      NavigationActionResolver navigationActionResolver, ResourceProvider resourceProvider) {
    return hu.i_2.d(ProductListModule.provideParamListViewModel(productListRepositoryProvider, gpsPositionRepository, navigationActionResolver, resourceProvider));
  }
}
