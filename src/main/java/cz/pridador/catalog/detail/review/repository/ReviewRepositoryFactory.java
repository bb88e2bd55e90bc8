/*
 * Dagger factory that builds a DetailReviewApiRepository from the review Ktor service provider and
 * a FormService.
 */
package cz.pridador.catalog.detail.review.repository;

import cz.pridador.catalog.detail.review.api.DetailReviewKtorService;
import formapi.FormService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewRepositoryFactory implements Factory<DetailReviewApiRepository> {
  private final Provider<DetailReviewKtorService> apiProvider;

  /**
   * Despite its name, this provider supplies the FormService.
   */
  private final Provider<FormService> userProvider;

  public ReviewRepositoryFactory(Provider<DetailReviewKtorService> apiProvider,
      Provider<FormService> userProvider) {
    this.apiProvider = apiProvider;
    this.userProvider = userProvider;
  }

  public static ReviewRepositoryFactory create(Provider<DetailReviewKtorService> apiProvider,
      Provider<FormService> userProvider) {
    return new ReviewRepositoryFactory(apiProvider, userProvider);
  }

  /**
   * This is direct construction, so no null check is needed.
   */
  public static DetailReviewApiRepository provideInstance(Provider<DetailReviewKtorService> apiProvider,
      FormService formService) {
    return new DetailReviewApiRepository(apiProvider, formService);
  }

  @Override
  public DetailReviewApiRepository get() {
    // Mixes two styles: the Ktor service provider is forwarded unresolved, while the FormService
    // is resolved now, on every get call.
    return provideInstance(apiProvider, userProvider.get());
  }
}
