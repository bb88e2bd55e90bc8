package cz.pridador.catalog.detail.productlist.di;

import cz.pridador.catalog.detail.productlist.api.DetailProductListKtorService;
import io.ktor.client.HttpClient;

import hu.f_2;
import hu.i_2;

import wu.a_2;

public final class DetailProductListServiceFactory implements f_2<DetailProductListKtorService> {
  private final a_2<HttpClient> clientProvider;

  public DetailProductListServiceFactory(a_2<HttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static DetailProductListServiceFactory create(a_2<HttpClient> clientProvider) {
    return new DetailProductListServiceFactory(clientProvider);
  }

  /**
   * Receives the HttpClient wrapper unresolved. This factory never calls clientProvider.get()
   * itself.
   */
  public static DetailProductListKtorService provideInstance(a_2<HttpClient> clientProvider) {
    return i_2.d(DetailProductListModule.provideDetailProductListService(clientProvider));
  }

  @Override
  public DetailProductListKtorService get() {
    // Hands the stored wrapper straight through on every call.
    return provideInstance(clientProvider);
  }
}
