package cz.pridador.base.debug.repository;

import user.UserRepository;
import app.login.LoginNavigation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DebugConfigProvider implements Factory<LoginMenuLocalRepository> {
  private final Provider<UserRepository<?, ?>> configProvider;

  private final Provider<LoginNavigation> capabilitiesProvider;

  public DebugConfigProvider(Provider<UserRepository<?, ?>> configProvider,
      Provider<LoginNavigation> capabilitiesProvider) {
    this.configProvider = configProvider;
    this.capabilitiesProvider = capabilitiesProvider;
  }

  /**
   * Each get() resolves the user repository before the login navigation; the constructor takes
   * them in that same order.
   */
  @Override
  public LoginMenuLocalRepository get() {
    return newInstance(configProvider.get(), capabilitiesProvider.get());
  }

  public static DebugConfigProvider create(Provider<UserRepository<?, ?>> configProvider,
      Provider<LoginNavigation> capabilitiesProvider) {
    return new DebugConfigProvider(configProvider, capabilitiesProvider);
  }

  /**
   * UserRepository is wildcard-typed, so any parameterisation can be passed.
   */
  public static LoginMenuLocalRepository newInstance(UserRepository<?, ?> userRepository,
      LoginNavigation navigation) {
    return new LoginMenuLocalRepository(userRepository, navigation);
  }
}
