/*
 * Dagger factory that builds a DiscussionNavigator from a DiscussionRepository provider. get asks
 * the provider for a repository on each call and passes it to newInstance, which calls the
 * constructor, so every get yields a new navigator.
 */
package catalog.discussion.di;

import cz.pridador.catalog.detail.discussion.repository.DiscussionRepository;

import dagger.internal.Factory;

/**
 * Creates {@link DiscussionNavigator} instances from a repository provider.
 */
public final class DiscussionRepositoryFactory implements Factory<DiscussionNavigator> {
  private final javax.inject.Provider<DiscussionRepository> repositoryProvider;

  public DiscussionRepositoryFactory(javax.inject.Provider<DiscussionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DiscussionNavigator get() {
    return newInstance(repositoryProvider.get());
  }

  public static DiscussionRepositoryFactory create(
      javax.inject.Provider<DiscussionRepository> repositoryProvider) {
    return new DiscussionRepositoryFactory(repositoryProvider);
  }

  /**
   * Builds directly from an existing repository, without going through a provider.
   */
  public static DiscussionNavigator newInstance(DiscussionRepository repository) {
    return new DiscussionNavigator(repository);
  }
}
