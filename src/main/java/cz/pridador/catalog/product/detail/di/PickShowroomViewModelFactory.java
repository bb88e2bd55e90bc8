/*
 * Supplies the ViewModelCreator that ProductDetailModule.providesPickShowroomViewMode builds from
 * a ProductDetailRepository and a NavigationActionResolver. get() resolves both providers on each
 * call and goes through the static providePickShowroomViewModel, which rejects a null result. That
 * static method can also be called directly with both values already in hand.
 */
package cz.pridador.catalog.product.detail.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import cz.pridador.catalog.product.detail.repository.ProductDetailRepository;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.navigation.resolve.NavigationActionResolver;

public final class PickShowroomViewModelFactory implements Factory<ViewModelCreator<?>> {
  /**
   * This supplies ProductDetailRepository, the same type the product detail view model receives.
   */
  private final Provider<ProductDetailRepository> productDetailRepositoryProvider;

  private final Provider<NavigationActionResolver> resolverProvider;

  public PickShowroomViewModelFactory(
      Provider<ProductDetailRepository> productDetailRepositoryProvider,
      Provider<NavigationActionResolver> resolverProvider) {
    this.productDetailRepositoryProvider = productDetailRepositoryProvider;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public ViewModelCreator<?> get() {
    // Resolves the repository first and the resolver second, matching the parameter order of
    // providePickShowroomViewModel. No creator is cached between calls.
    return providePickShowroomViewModel(productDetailRepositoryProvider.get(), resolverProvider.get());
  }

  public static PickShowroomViewModelFactory create(
      Provider<ProductDetailRepository> productDetailRepositoryProvider,
      Provider<NavigationActionResolver> resolverProvider) {
    return new PickShowroomViewModelFactory(productDetailRepositoryProvider, resolverProvider);
  }

  public static ViewModelCreator<?> providePickShowroomViewModel(
      ProductDetailRepository productDetailRepository, NavigationActionResolver resolver) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null creator fails here instead of reaching the caller. A non-null result is returned as
    // it is.
    return Preconditions.checkNotNullFromProvides(ProductDetailModule.providesPickShowroomViewMode(productDetailRepository, resolver));
  }
}
