package cz.pridador.catalog.product.list.di;

import cz.pridador.catalog.product.list.api.ProductListKtorService;
import io.ktor.client.HttpClient;

/**
 * Despite the name, this supplies a ProductListKtorService through
 * ProductListModule.provideProductDetailKtorService.
 */
public final class ProductDetailApiFactory implements hu.f_2<ProductListKtorService> {
  private final wu.a_2<HttpClient> ktorClientProvider;

  public ProductDetailApiFactory(wu.a_2<HttpClient> ktorClientProvider) {
    this.ktorClientProvider = ktorClientProvider;
  }

  @Override
  public ProductListKtorService get() {
    // The HttpClient source itself is handed on, so no client is resolved when this get() runs.
    return provideProductDetailApi(ktorClientProvider);
  }

  public static ProductDetailApiFactory create(wu.a_2<HttpClient> ktorClientProvider) {
    return new ProductDetailApiFactory(ktorClientProvider);
  }

  public static ProductListKtorService provideProductDetailApi(
      wu.a_2<HttpClient> ktorClientProvider) {
    return hu.i_2.d(ProductListModule.provideProductDetailKtorService(ktorClientProvider));
  }
}
