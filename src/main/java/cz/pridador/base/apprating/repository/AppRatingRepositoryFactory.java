/*
 * Builds an AppRatingMergeRepository for Dagger, giving it the AppRatingKtorService provider
 * rather than a resolved service.
 */
package cz.pridador.base.apprating.repository;

import cz.pridador.base.apprating.api.AppRatingKtorService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRatingRepositoryFactory implements Factory<AppRatingMergeRepository> {
  private final Provider<AppRatingKtorService> apiProvider;

  public AppRatingRepositoryFactory(Provider<AppRatingKtorService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AppRatingMergeRepository get() {
    // apiProvider is passed unresolved, so no service is fetched when the repository is built, and
    // each get still makes a new repository.
    return newInstance(apiProvider);
  }

  public static AppRatingRepositoryFactory create(Provider<AppRatingKtorService> apiProvider) {
    return new AppRatingRepositoryFactory(apiProvider);
  }

  public static AppRatingMergeRepository newInstance(Provider<AppRatingKtorService> api) {
    return new AppRatingMergeRepository(api);
  }
}
