/*
 * Builds RefreshTokenApiRepository instances for a Dagger graph. Each get call resolves all six
 * providers in order: user repository, auth repository, login repository, OAuth flow, device
 * provider and app info provider. It passes the results to newInstance, which calls the
 * constructor, so every call returns a new repository with freshly resolved dependencies. Unlike
 * LoginRepositoryFactory, no dependency is passed on as a Provider, so all of them are built
 * before the repository exists. create is a static alias for the constructor.
 */
package cz.pridador.base.identity.login.repository;

import auth.AuthRepository;
import user.UserRepository;
import cz.pridador.base.identity.login.oauth.OAuthFlow;
import app.google.DeviceProvider;
import dagger.internal.Factory;
import app.storage.AppInfoProvider;
import javax.inject.Provider;

public final class LoginUseCaseFactory implements Factory<RefreshTokenApiRepository> {
  /**
   * The wildcard type arguments accept any UserRepository parameterization.
   */
  private final Provider<UserRepository<?, ?>> userRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<OAuthFlow> oauthProvider;

  private final Provider<DeviceProvider> deviceProviderProvider;

  private final Provider<AppInfoProvider> appInfoProviderProvider;

  public LoginUseCaseFactory(Provider<UserRepository<?, ?>> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<LoginRepository> loginRepositoryProvider,
      Provider<OAuthFlow> oauthProvider, Provider<DeviceProvider> deviceProviderProvider,
      Provider<AppInfoProvider> appInfoProviderProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.oauthProvider = oauthProvider;
    this.deviceProviderProvider = deviceProviderProvider;
    this.appInfoProviderProvider = appInfoProviderProvider;
  }

  @Override
  public RefreshTokenApiRepository get() {
    // Arguments are evaluated left to right, so a provider that throws stops creation before the
    // constructor runs, and the providers after it are not resolved.
    return newInstance(userRepositoryProvider.get(), authRepositoryProvider.get(), loginRepositoryProvider.get(), oauthProvider.get(), deviceProviderProvider.get(), appInfoProviderProvider.get());
  }

  public static LoginUseCaseFactory create(Provider<UserRepository<?, ?>> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<LoginRepository> loginRepositoryProvider,
      Provider<OAuthFlow> oauthProvider, Provider<DeviceProvider> deviceProviderProvider,
      Provider<AppInfoProvider> appInfoProviderProvider) {
    return new LoginUseCaseFactory(userRepositoryProvider, authRepositoryProvider, loginRepositoryProvider, oauthProvider, deviceProviderProvider, appInfoProviderProvider);
  }

  /**
   * Argument order must follow the RefreshTokenApiRepository constructor.
   */
  public static RefreshTokenApiRepository newInstance(UserRepository<?, ?> userRepository,
      AuthRepository authRepository, LoginRepository loginRepository, OAuthFlow oauth, DeviceProvider deviceProvider,
      AppInfoProvider appInfoProvider) {
    return new RefreshTokenApiRepository(userRepository, authRepository, loginRepository, oauth, deviceProvider, appInfoProvider);
  }
}
