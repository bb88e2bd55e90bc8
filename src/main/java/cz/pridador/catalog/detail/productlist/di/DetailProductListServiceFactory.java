/*
 * Dagger factory for the product list Ktor service, built by DetailProductListModule from a
 * provider of the HttpClient.
 */
package cz.pridador.catalog.detail.productlist.di;

import cz.pridador.catalog.detail.productlist.api.DetailProductListKtorService;
import io.ktor.client.HttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailProductListServiceFactory implements Factory<DetailProductListKtorService> {
  private final Provider<HttpClient> clientProvider;

  public DetailProductListServiceFactory(Provider<HttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static DetailProductListServiceFactory create(Provider<HttpClient> clientProvider) {
    return new DetailProductListServiceFactory(clientProvider);
  }

  /**
   * Forwards the HttpClient provider unresolved, leaving the module to decide when to get the
   * client. A null service is turned into a NullPointerException.
   */
  public static DetailProductListKtorService provideInstance(Provider<HttpClient> clientProvider) {
    return Preconditions.checkNotNullFromProvides(DetailProductListModule.provideDetailProductListService(clientProvider));
  }

  @Override
  public DetailProductListKtorService get() {
    return provideInstance(clientProvider);
  }
}
