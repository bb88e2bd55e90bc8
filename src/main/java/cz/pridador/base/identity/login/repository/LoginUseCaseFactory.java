package cz.pridador.base.identity.login.repository;

import auth.AuthRepository;
import user.UserRepository;
import cz.pridador.base.identity.login.oauth.OAuthFlow;
import app.google.DeviceProvider;
import dagger.internal.Factory;
import app.storage.AppInfoProvider;
import javax.inject.Provider;

/**
 * Produces a new RefreshTokenApiRepository on every get call, whatever the class name suggests.
 */
public final class LoginUseCaseFactory implements Factory<RefreshTokenApiRepository> {
  private final Provider<UserRepository<?, ?>> retrofitProvider;

  private final Provider<AuthRepository> converterProvider;

  private final Provider<LoginRepository> cacheProvider;

  private final Provider<OAuthFlow> oauthProvider;

  private final Provider<DeviceProvider> ioDispatcherProvider;

  private final Provider<AppInfoProvider> settingsProvider;

  public LoginUseCaseFactory(Provider<UserRepository<?, ?>> retrofitProvider,
      Provider<AuthRepository> converterProvider, Provider<LoginRepository> cacheProvider,
      Provider<OAuthFlow> oauthProvider, Provider<DeviceProvider> ioDispatcherProvider,
      Provider<AppInfoProvider> settingsProvider) {
    this.retrofitProvider = retrofitProvider;
    this.converterProvider = converterProvider;
    this.cacheProvider = cacheProvider;
    this.oauthProvider = oauthProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RefreshTokenApiRepository get() {
    // All six dependencies are resolved with get on each call, before the repository is built.
    return newInstance(retrofitProvider.get(), converterProvider.get(), cacheProvider.get(), oauthProvider.get(), ioDispatcherProvider.get(), settingsProvider.get());
  }

  public static LoginUseCaseFactory create(Provider<UserRepository<?, ?>> retrofitProvider,
      Provider<AuthRepository> converterProvider, Provider<LoginRepository> cacheProvider,
      Provider<OAuthFlow> oauthProvider, Provider<DeviceProvider> ioDispatcherProvider,
      Provider<AppInfoProvider> settingsProvider) {
    return new LoginUseCaseFactory(retrofitProvider, converterProvider, cacheProvider, oauthProvider, ioDispatcherProvider, settingsProvider);
  }

  /**
   * The parameter names do not match the types they hold (retrofit is a UserRepository,
   * ioDispatcher a DeviceProvider). Argument order must follow the RefreshTokenApiRepository
   * constructor.
   */
  public static RefreshTokenApiRepository newInstance(UserRepository<?, ?> retrofit,
      AuthRepository converter, LoginRepository cache, OAuthFlow oauth, DeviceProvider ioDispatcher,
      AppInfoProvider settings) {
    return new RefreshTokenApiRepository(retrofit, converter, cache, oauth, ioDispatcher, settings);
  }
}
