package cz.pridador.base.identity.login.repository;

import account.AuthRepository;
import account.UserRepository;
import cz.pridador.base.identity.login.oauth.OAuthFlow;
import app.google.DeviceProvider;
import hu.f_2;
import app.storage.AppInfoProvider;
import wu.a_2;

/**
 * Produces a new RefreshTokenApiRepository on every get call, whatever the class name suggests.
 */
public final class LoginUseCaseFactory implements f_2<RefreshTokenApiRepository> {
  private final a_2<UserRepository<?, ?>> retrofitProvider;

  private final a_2<AuthRepository> converterProvider;

  private final a_2<LoginRepository> cacheProvider;

  private final a_2<OAuthFlow> oauthProvider;

  private final a_2<DeviceProvider> ioDispatcherProvider;

  private final a_2<AppInfoProvider> settingsProvider;

  public LoginUseCaseFactory(a_2<UserRepository<?, ?>> retrofitProvider,
      a_2<AuthRepository> converterProvider, a_2<LoginRepository> cacheProvider,
      a_2<OAuthFlow> oauthProvider, a_2<DeviceProvider> ioDispatcherProvider,
      a_2<AppInfoProvider> settingsProvider) {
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

  public static LoginUseCaseFactory create(a_2<UserRepository<?, ?>> retrofitProvider,
      a_2<AuthRepository> converterProvider, a_2<LoginRepository> cacheProvider,
      a_2<OAuthFlow> oauthProvider, a_2<DeviceProvider> ioDispatcherProvider,
      a_2<AppInfoProvider> settingsProvider) {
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
