package cz.pridador.catalog.product.detail.repository;

import formapi.FormService;

/**
 * Despite the factory's name, this yields a ProductVariantsApiRepository. It is built from a
 * FormService that is resolved afresh on each get() call.
 */
public final class ProductDetailDataSourceFactory implements dagger.internal.Factory<ProductVariantsApiRepository> {
  private final javax.inject.Provider<FormService> dataSourceProvider;

  public ProductDetailDataSourceFactory(javax.inject.Provider<FormService> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ProductVariantsApiRepository get() {
    return newInstance(dataSourceProvider.get());
  }

  public static ProductDetailDataSourceFactory create(javax.inject.Provider<FormService> dataSourceProvider) {
    return new ProductDetailDataSourceFactory(dataSourceProvider);
  }

  public static ProductVariantsApiRepository newInstance(FormService dataSource) {
    return new ProductVariantsApiRepository(dataSource);
  }
}
