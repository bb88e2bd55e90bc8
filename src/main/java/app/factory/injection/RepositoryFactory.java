package app.factory.injection;

import app.login.LoginNavigation;

import data.UserRepository;

import hu.f_2;

import wu.a_2;

/**
 * get calls both stored a_2 objects on every invocation and builds a new resolver each time;
 * nothing is cached here.
 */
public final class RepositoryFactory implements f_2<ProductPaymentActionResolver> {
  private final a_2<UserRepository<?, ?>> repositoryProvider;

  private final a_2<LoginNavigation> cacheProvider;

  public RepositoryFactory(
      a_2<UserRepository<?, ?>> repositoryProvider,
      a_2<LoginNavigation> cacheProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Static helper equivalent to the constructor, so callers need not use new directly.
   */
  public static RepositoryFactory of(
      a_2<UserRepository<?, ?>> repositoryProvider,
      a_2<LoginNavigation> cacheProvider) {
    return new RepositoryFactory(repositoryProvider, cacheProvider);
  }

  /**
   * Builds a resolver from concrete values without going through the stored a_2 objects.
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
