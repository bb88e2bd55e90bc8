/*
 * Supplies a SearchKtorService by handing the HttpClient provider to
 * SearchElectronicContentModule; get() just forwards the stored provider to newInstance.
 */
package cz.pridador.media.searchelectroniccontent.di;

import cz.pridador.media.searchelectroniccontent.api.SearchKtorService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.ktor.client.HttpClient;
import javax.inject.Provider;

public final class SearchElectronicContentServiceProvider implements Factory<SearchKtorService> {
  /**
   * Never resolved here; the module receives the provider and decides when to obtain the
   * HttpClient.
   */
  private final Provider<HttpClient> client;

  public SearchElectronicContentServiceProvider(Provider<HttpClient> client) {
    this.client = client;
  }

  public static SearchElectronicContentServiceProvider create(Provider<HttpClient> client) {
    return new SearchElectronicContentServiceProvider(client);
  }

  /**
   * client is handed to the module unresolved, and the module's result passes through Preconditions.checkNotNullFromProvides before
   * it is returned.
   */
  public static SearchKtorService newInstance(Provider<HttpClient> client) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of letting null reach the caller.
    return Preconditions.checkNotNullFromProvides(SearchElectronicContentModule.provideSearchElectronicContentService(client));
  }

  @Override
  public SearchKtorService get() {
    return newInstance(client);
  }
}
