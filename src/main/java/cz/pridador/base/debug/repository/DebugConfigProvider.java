/*
 * Builds a LoginMenuLocalRepository from a user repository and a login navigation, each taken from
 * its own Provider. create stores both Providers, get() resolves them, and newInstance calls the
 * constructor, so every get() yields a separate repository.
 */
package cz.pridador.base.debug.repository;

import user.UserRepository;
import app.login.LoginNavigation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DebugConfigProvider implements Factory<LoginMenuLocalRepository> {
  private final Provider<UserRepository<?, ?>> userRepositoryProvider;

  private final Provider<LoginNavigation> loginNavigationProvider;

  public DebugConfigProvider(Provider<UserRepository<?, ?>> userRepositoryProvider,
      Provider<LoginNavigation> loginNavigationProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.loginNavigationProvider = loginNavigationProvider;
  }

  @Override
  public LoginMenuLocalRepository get() {
    // The user repository is resolved before the navigation, since Java evaluates arguments from
    // left to right.
    return newInstance(userRepositoryProvider.get(), loginNavigationProvider.get());
  }

  public static DebugConfigProvider create(Provider<UserRepository<?, ?>> userRepositoryProvider,
      Provider<LoginNavigation> loginNavigationProvider) {
    return new DebugConfigProvider(userRepositoryProvider, loginNavigationProvider);
  }

  public static LoginMenuLocalRepository newInstance(UserRepository<?, ?> userRepository,
      LoginNavigation navigation) {
    return new LoginMenuLocalRepository(userRepository, navigation);
  }
}
