package app.factory.injection;

import app.login.LoginNavigation;

import user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * get calls both stored Provider objects on every invocation and builds a new resolver each time;
 * nothing is cached here.
 */
public final class RepositoryFactory implements Factory<ProductPaymentActionResolver> {
  private final Provider<UserRepository<?, ?>> repositoryProvider;

  private final Provider<LoginNavigation> cacheProvider;

  public RepositoryFactory(
      Provider<UserRepository<?, ?>> repositoryProvider,
      Provider<LoginNavigation> cacheProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Static helper equivalent to the constructor, so callers need not use new directly.
   */
  public static RepositoryFactory of(
      Provider<UserRepository<?, ?>> repositoryProvider,
      Provider<LoginNavigation> cacheProvider) {
    return new RepositoryFactory(repositoryProvider, cacheProvider);
  }

  /**
   * Builds a resolver from concrete values without going through the stored Provider objects.
   */
  public static ProductPaymentActionResolver newInstance(UserRepository<?, ?> repository,
      LoginNavigation cacheHelper) {
    return new ProductPaymentActionResolver(repository, cacheHelper);
  }

  @Override
  public ProductPaymentActionResolver get() {
    return newInstance(repositoryProvider.get(), cacheProvider.get());
  }
}
