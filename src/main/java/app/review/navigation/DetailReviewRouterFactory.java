/*
 * Builds a DetailReviewRouter from a ReviewRepository as a Dagger Factory. The repository provider
 * is held unresolved and is asked for a repository only when get() runs.
 */
package app.review.navigation;

import cz.pridador.catalog.detail.review.repository.ReviewRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DetailReviewRouterFactory implements Factory<DetailReviewRouter> {
  private final Provider<? extends ReviewRepository> repositoryProvider;

  /**
   * Only stores the provider and does not call it, so resolving the repository waits until get().
   */
  public DetailReviewRouterFactory(Provider<? extends ReviewRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static DetailReviewRouterFactory create(Provider<? extends ReviewRepository> repositoryProvider) {
    return new DetailReviewRouterFactory(repositoryProvider);
  }

  public static DetailReviewRouter newInstance(ReviewRepository repository) {
    return new DetailReviewRouter(repository);
  }

  @Override
  public DetailReviewRouter get() {
    // Each call asks the provider again and constructs a new router, so two calls give two router
    // instances.
    return newInstance(repositoryProvider.get());
  }
}
