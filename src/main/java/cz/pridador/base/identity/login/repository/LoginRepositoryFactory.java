package cz.pridador.base.identity.login.repository;

import cz.pridador.base.identity.login.api.LoginKtorService;
import cz.pridador.base.identity.login.api.LogoutKtorService;
import cz.pridador.base.identity.login.oauth.OAuthFlow;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import hu.f_2;
import wu.a_2;

/**
 * Creates a new LoginApiRepository on each get call; nothing is cached here.
 */
public final class LoginRepositoryFactory implements f_2<LoginApiRepository> {
  private final a_2<LoginKtorService> apiProvider;

  private final a_2<LogoutKtorService> authApiProvider;

  private final a_2<OAuthFlow> oauthProvider;

  private final a_2<ServerRepository> serverConfigProvider;

  public LoginRepositoryFactory(a_2<LoginKtorService> apiProvider,
      a_2<LogoutKtorService> authApiProvider, a_2<OAuthFlow> oauthProvider,
      a_2<ServerRepository> serverConfigProvider) {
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

  public static LoginRepositoryFactory create(a_2<LoginKtorService> apiProvider,
      a_2<LogoutKtorService> authApiProvider, a_2<OAuthFlow> oauthProvider,
      a_2<ServerRepository> serverConfigProvider) {
    return new LoginRepositoryFactory(apiProvider, authApiProvider, oauthProvider, serverConfigProvider);
  }

  /**
   * Parameter order must match the LoginApiRepository constructor: the two service holders come
   * first, then the resolved OAuthFlow and ServerRepository.
   */
  public static LoginApiRepository newInstance(a_2<LoginKtorService> api,
      a_2<LogoutKtorService> authApi, OAuthFlow oauth, ServerRepository serverConfig) {
    return new LoginApiRepository(api, authApi, oauth, serverConfig);
  }
}
