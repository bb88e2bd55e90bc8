package cz.pridador.media.searchelectroniccontent.api;

import hu.f_2;
import wu.a_2;

public final class SearchElectronicContentServiceFactory implements f_2<SearchApiRepository> {
  private final a_2<SearchKtorService> searchService;

  public SearchElectronicContentServiceFactory(a_2<SearchKtorService> searchService) {
    this.searchService = searchService;
  }

  public static SearchElectronicContentServiceFactory create(a_2<SearchKtorService> searchService) {
    return new SearchElectronicContentServiceFactory(searchService);
  }

  /**
   * Receives the provider itself, not a SearchKtorService, and passes it on as it is.
   */
  public static SearchApiRepository newInstance(a_2<SearchKtorService> searchService) {
    return new SearchApiRepository(searchService);
  }

  /**
   * Unlike the other factories, get() never calls searchService.get().
   */
  @Override
  public SearchApiRepository get() {
    return newInstance(searchService);
  }
}
