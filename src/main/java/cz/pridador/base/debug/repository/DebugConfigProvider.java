package cz.pridador.base.debug.repository;

import user.UserRepository;
import app.login.LoginNavigation;

import hu.f_2;
import wu.a_2;

public final class DebugConfigProvider implements f_2<LoginMenuLocalRepository> {
  private final a_2<UserRepository<?, ?>> configProvider;

  private final a_2<LoginNavigation> capabilitiesProvider;

  public DebugConfigProvider(a_2<UserRepository<?, ?>> configProvider,
      a_2<LoginNavigation> capabilitiesProvider) {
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

  public static DebugConfigProvider create(a_2<UserRepository<?, ?>> configProvider,
      a_2<LoginNavigation> capabilitiesProvider) {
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
