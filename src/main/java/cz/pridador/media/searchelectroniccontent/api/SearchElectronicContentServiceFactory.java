/*
 * Builds a SearchApiRepository that receives the SearchKtorService provider itself rather than a
 * resolved service.
 */
package cz.pridador.media.searchelectroniccontent.api;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchElectronicContentServiceFactory implements Factory<SearchApiRepository> {
  private final Provider<SearchKtorService> searchService;

  public SearchElectronicContentServiceFactory(Provider<SearchKtorService> searchService) {
    this.searchService = searchService;
  }

  public static SearchElectronicContentServiceFactory create(Provider<SearchKtorService> searchService) {
    return new SearchElectronicContentServiceFactory(searchService);
  }

  public static SearchApiRepository newInstance(Provider<SearchKtorService> searchService) {
    return new SearchApiRepository(searchService);
  }

  @Override
  public SearchApiRepository get() {
    // The provider is passed through unresolved, so when or whether the service is fetched is left
    // to SearchApiRepository.
    return newInstance(searchService);
  }
}
