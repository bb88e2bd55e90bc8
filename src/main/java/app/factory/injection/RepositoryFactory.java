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
  private final Provider<UserRepository<?, ?>> userRepositoryProvider;

  private final Provider<LoginNavigation> loginNavigationRouterProvider;

  public RepositoryFactory(
      Provider<UserRepository<?, ?>> userRepositoryProvider,
      Provider<LoginNavigation> loginNavigationRouterProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.loginNavigationRouterProvider = loginNavigationRouterProvider;
  }

  /**
   * Static helper equivalent to the constructor, so callers need not use new directly.
   */
  public static RepositoryFactory of(
      Provider<UserRepository<?, ?>> userRepositoryProvider,
      Provider<LoginNavigation> loginNavigationRouterProvider) {
    return new RepositoryFactory(userRepositoryProvider, loginNavigationRouterProvider);
  }

  /**
   * Builds a resolver from concrete values without going through the stored Provider objects.
   */
  public static ProductPaymentActionResolver newInstance(UserRepository<?, ?> userRepository,
      LoginNavigation loginNavigationRouter) {
    return new ProductPaymentActionResolver(userRepository, loginNavigationRouter);
  }

  @Override
  public ProductPaymentActionResolver get() {
    return newInstance(userRepositoryProvider.get(), loginNavigationRouterProvider.get());
  }
}
