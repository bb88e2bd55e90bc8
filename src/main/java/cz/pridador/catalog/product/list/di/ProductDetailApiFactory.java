/*
 * Supplies the ProductListKtorService by delegating to
 * ProductListModule.provideProductDetailKtorService.
 */
package cz.pridador.catalog.product.list.di;

import cz.pridador.catalog.product.list.api.ProductListKtorService;
import io.ktor.client.HttpClient;

public final class ProductDetailApiFactory implements dagger.internal.Factory<ProductListKtorService> {
  private final javax.inject.Provider<HttpClient> ktorClientProvider;

  public ProductDetailApiFactory(javax.inject.Provider<HttpClient> ktorClientProvider) {
    this.ktorClientProvider = ktorClientProvider;
  }

  @Override
  public ProductListKtorService get() {
    // The HttpClient provider itself is passed on, not ktorClientProvider.get(), so this factory
    // never resolves the client; whether and when that happens is up to the module method.
    return provideProductDetailApi(ktorClientProvider);
  }

  public static ProductDetailApiFactory create(javax.inject.Provider<HttpClient> ktorClientProvider) {
    return new ProductDetailApiFactory(ktorClientProvider);
  }

  public static ProductListKtorService provideProductDetailApi(
      javax.inject.Provider<HttpClient> ktorClientProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProductListModule.provideProductDetailKtorService(ktorClientProvider));
  }
}
