/*
 * Supplies a new ProductVariantsApiRepository on each get(), built from a FormService that the
 * stored provider resolves at that call rather than at construction. The static create and
 * newInstance let callers build the factory, or the repository itself, without going through the
 * constructor.
 */
package cz.pridador.catalog.product.detail.repository;

import formapi.FormService;

public final class ProductDetailDataSourceFactory implements dagger.internal.Factory<ProductVariantsApiRepository> {
  private final javax.inject.Provider<FormService> formServiceProvider;

  public ProductDetailDataSourceFactory(javax.inject.Provider<FormService> formServiceProvider) {
    this.formServiceProvider = formServiceProvider;
  }

  @Override
  public ProductVariantsApiRepository get() {
    return newInstance(formServiceProvider.get());
  }

  public static ProductDetailDataSourceFactory create(javax.inject.Provider<FormService> formServiceProvider) {
    return new ProductDetailDataSourceFactory(formServiceProvider);
  }

  public static ProductVariantsApiRepository newInstance(FormService formService) {
    return new ProductVariantsApiRepository(formService);
  }
}
