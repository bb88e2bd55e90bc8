package cz.pridador.catalog.detail.review.repository;

import cz.pridador.catalog.detail.review.api.DetailReviewKtorService;
import formapi.FormService;

import hu.f_2;

import wu.a_2;

public final class ReviewRepositoryFactory implements f_2<DetailReviewApiRepository> {
  private final a_2<DetailReviewKtorService> apiProvider;

  /**
   * Holds the FormService, despite the field name.
   */
  private final a_2<FormService> userProvider;

  public ReviewRepositoryFactory(a_2<DetailReviewKtorService> apiProvider,
      a_2<FormService> userProvider) {
    this.apiProvider = apiProvider;
    this.userProvider = userProvider;
  }

  public static ReviewRepositoryFactory create(a_2<DetailReviewKtorService> apiProvider,
      a_2<FormService> userProvider) {
    return new ReviewRepositoryFactory(apiProvider, userProvider);
  }

  /**
   * Mixed inputs: the service wrapper goes to the repository unresolved, while FormService arrives
   * as a resolved instance.
   */
  public static DetailReviewApiRepository provideInstance(a_2<DetailReviewKtorService> apiProvider,
      FormService formService) {
    return new DetailReviewApiRepository(apiProvider, formService);
  }

  @Override
  public DetailReviewApiRepository get() {
    // Only userProvider is resolved here. apiProvider is passed as is, and a new repository is
    // built on each call.
    return provideInstance(apiProvider, userProvider.get());
  }
}
