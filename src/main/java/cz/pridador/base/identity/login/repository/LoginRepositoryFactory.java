package cz.pridador.base.identity.login.repository;

import cz.pridador.base.identity.login.api.LoginKtorService;
import cz.pridador.base.identity.login.api.LogoutKtorService;
import cz.pridador.base.identity.login.oauth.OAuthFlow;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new LoginApiRepository on each get call; nothing is cached here.
 */
public final class LoginRepositoryFactory implements Factory<LoginApiRepository> {
  private final Provider<LoginKtorService> apiProvider;

  private final Provider<LogoutKtorService> authApiProvider;

  private final Provider<OAuthFlow> oauthProvider;

  private final Provider<ServerRepository> serverConfigProvider;

  public LoginRepositoryFactory(Provider<LoginKtorService> apiProvider,
      Provider<LogoutKtorService> authApiProvider, Provider<OAuthFlow> oauthProvider,
      Provider<ServerRepository> serverConfigProvider) {
    this.apiProvider = apiProvider;
    this.authApiProvider = authApiProvider;
    this.oauthProvider = oauthProvider;
    this.serverConfigProvider = serverConfigProvider;
  }

  @Override
  public LoginApiRepository get() {
    // apiProvider and authApiProvider are passed through unresolved. Only oauthProvider and
    // serverConfigProvider are resolved with get, once per call.
    return newInstance(apiProvider, authApiProvider, oauthProvider.get(), serverConfigProvider.get());
  }

  public static LoginRepositoryFactory create(Provider<LoginKtorService> apiProvider,
      Provider<LogoutKtorService> authApiProvider, Provider<OAuthFlow> oauthProvider,
      Provider<ServerRepository> serverConfigProvider) {
    return new LoginRepositoryFactory(apiProvider, authApiProvider, oauthProvider, serverConfigProvider);
  }

  /**
   * Parameter order must match the LoginApiRepository constructor: the two service holders come
   * first, then the resolved OAuthFlow and ServerRepository.
   */
  public static LoginApiRepository newInstance(Provider<LoginKtorService> api,
      Provider<LogoutKtorService> authApi, OAuthFlow oauth, ServerRepository serverConfig) {
    return new LoginApiRepository(api, authApi, oauth, serverConfig);
  }
}
