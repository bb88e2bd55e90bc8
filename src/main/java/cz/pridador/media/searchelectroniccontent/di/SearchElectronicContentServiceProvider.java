package cz.pridador.media.searchelectroniccontent.di;

import cz.pridador.media.searchelectroniccontent.api.SearchKtorService;
import hu.f_2;
import hu.i_2;
import io.ktor.client.HttpClient;
import wu.a_2;

public final class SearchElectronicContentServiceProvider implements f_2<SearchKtorService> {
  private final a_2<HttpClient> client;

  public SearchElectronicContentServiceProvider(a_2<HttpClient> client) {
    this.client = client;
  }

  public static SearchElectronicContentServiceProvider create(a_2<HttpClient> client) {
    return new SearchElectronicContentServiceProvider(client);
  }

  /**
   * client is handed to the module unresolved, and the module's result passes through i_2.d before
   * it is returned.
   */
  public static SearchKtorService newInstance(a_2<HttpClient> client) {
    return i_2.d(SearchElectronicContentModule.provideSearchElectronicContentService(client));
  }

  /**
   * Builds a new service on every call from the same client provider.
   */
  @Override
  public SearchKtorService get() {
    return newInstance(client);
  }
}
