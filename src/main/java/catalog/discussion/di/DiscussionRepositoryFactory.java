package catalog.discussion.di;

import cz.pridador.catalog.detail.discussion.repository.DiscussionRepository;

import hu.f_2;

/**
 * Creates {@link DiscussionNavigator} instances from a repository provider.
 */
public final class DiscussionRepositoryFactory implements f_2<DiscussionNavigator> {
  private final wu.a_2<DiscussionRepository> repositoryProvider;

  public DiscussionRepositoryFactory(wu.a_2<DiscussionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DiscussionNavigator get() {
    // Each call reads the provider again and returns a new navigator. Nothing is cached here.
    return newInstance(repositoryProvider.get());
  }

  public static DiscussionRepositoryFactory create(
      wu.a_2<DiscussionRepository> repositoryProvider) {
    return new DiscussionRepositoryFactory(repositoryProvider);
  }

  public static DiscussionNavigator newInstance(DiscussionRepository repository) {
    return new DiscussionNavigator(repository);
  }
}
