/*
 * Provider-backed factory for AuthUserInterceptor. get() takes a UserWebRepository from the stored
 * provider and passes it to createWithRepository, which calls the constructor. create wraps a
 * provider in a new factory, and createWithRepository builds an interceptor directly, with no
 * provider.
 */
package app.user.web;

import cz.pridador.base.user.web.repository.UserWebRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserWebRepositoryFactory implements Factory<AuthUserInterceptor> {
  private final Provider<UserWebRepository> repositoryProvider;

  public UserWebRepositoryFactory(Provider<UserWebRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthUserInterceptor get() {
    return createWithRepository(repositoryProvider.get());
  }

  public static UserWebRepositoryFactory create(Provider<UserWebRepository> repositoryProvider) {
    return new UserWebRepositoryFactory(repositoryProvider);
  }

  public static AuthUserInterceptor createWithRepository(UserWebRepository repository) {
    return new AuthUserInterceptor(repository);
  }
}
