/*
 * Supplies ProductDetailKtorService to Dagger. It passes a Provider of HttpClient to
 * ProductDetailModule.provideProductDetailKtorService and checks that the service returned is not
 * null.
 */
package cz.pridador.catalog.product.detail.di;

import cz.pridador.catalog.product.detail.api.ProductDetailKtorService;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class ProductDetailServiceFactory implements Factory<ProductDetailKtorService> {
  private final Provider<HttpClient> ktorClientProvider;

  public ProductDetailServiceFactory(Provider<HttpClient> ktorClientProvider) {
    this.ktorClientProvider = ktorClientProvider;
  }

  @Override
  public ProductDetailKtorService get() {
    // Unlike the other factories in this document, this one passes the HttpClient provider on
    // unresolved and never calls its get(). When, or whether, a client is obtained is decided by
    // the module method.
    return provideKtorService(ktorClientProvider);
  }

  public static ProductDetailServiceFactory create(Provider<HttpClient> ktorClientProvider) {
    return new ProductDetailServiceFactory(ktorClientProvider);
  }

  public static ProductDetailKtorService provideKtorService(
      Provider<HttpClient> ktorClientProvider) {
    return Preconditions.checkNotNullFromProvides(ProductDetailModule.provideProductDetailKtorService(ktorClientProvider));
  }
}
