package app.user.web;

import cz.pridador.base.user.web.repository.UserWebRepository;

import hu.f_2;

import wu.a_2;

public final class UserWebRepositoryFactory implements f_2<AuthUserInterceptor> {
  private final a_2<UserWebRepository> repositoryProvider;

  public UserWebRepositoryFactory(a_2<UserWebRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Asks the provider for a repository on every call and wraps it in a new AuthUserInterceptor.
   */
  @Override
  public AuthUserInterceptor get() {
    return createWithRepository(repositoryProvider.get());
  }

  public static UserWebRepositoryFactory create(a_2<UserWebRepository> repositoryProvider) {
    return new UserWebRepositoryFactory(repositoryProvider);
  }

  /**
   * Builds the interceptor directly from a given repository, without a provider.
   */
  public static AuthUserInterceptor createWithRepository(UserWebRepository repository) {
    return new AuthUserInterceptor(repository);
  }
}
