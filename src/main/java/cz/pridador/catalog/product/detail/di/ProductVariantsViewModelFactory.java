/*
 * Supplies the ViewModelCreator that ProductDetailModule.providesProductVariantsViewModel builds
 * from a ProductVariantsRepository. get() resolves that repository provider on every call.
 */
package cz.pridador.catalog.product.detail.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import cz.pridador.catalog.product.detail.repository.ProductVariantsRepository;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductVariantsViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<ProductVariantsRepository> variantsRepositoryProvider;

  public ProductVariantsViewModelFactory(
      Provider<ProductVariantsRepository> variantsRepositoryProvider) {
    this.variantsRepositoryProvider = variantsRepositoryProvider;
  }

  @Override
  public ViewModelCreator<?> get() {
    // The static provideProductVariantsViewModel can also be called directly with a repository in
    // hand. Both paths pass through the same null check, and neither caches its result.
    return provideProductVariantsViewModel(variantsRepositoryProvider.get());
  }

  public static ProductVariantsViewModelFactory create(
      Provider<ProductVariantsRepository> variantsRepositoryProvider) {
    return new ProductVariantsViewModelFactory(variantsRepositoryProvider);
  }

  public static ViewModelCreator<?> provideProductVariantsViewModel(
      ProductVariantsRepository variantsRepository) {
    // A null returned from the module method raises NullPointerException here instead of being
    // handed to the caller.
    return Preconditions.checkNotNullFromProvides(ProductDetailModule.providesProductVariantsViewModel(variantsRepository));
  }
}
