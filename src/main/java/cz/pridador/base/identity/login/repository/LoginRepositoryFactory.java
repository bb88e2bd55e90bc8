/*
 * Builds LoginApiRepository instances for a Dagger graph. get resolves the OAuthFlow and
 * ServerRepository providers and passes them, together with the two service providers, to
 * newInstance, which calls the constructor, so each call produces a new repository. The argument
 * order in newInstance follows the constructor: login service, logout service, OAuth flow, server
 * configuration. create is a static alias for the constructor.
 */
package cz.pridador.base.identity.login.repository;

import cz.pridador.base.identity.login.api.LoginKtorService;
import cz.pridador.base.identity.login.api.LogoutKtorService;
import cz.pridador.base.identity.login.oauth.OAuthFlow;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginRepositoryFactory implements Factory<LoginApiRepository> {
  /**
   * Handed to the repository as a Provider, so the login service is obtained only when the
   * repository asks for it; the same holds for the logout service below.
   */
  private final Provider<LoginKtorService> loginServiceProvider;

  private final Provider<LogoutKtorService> logoutServiceProvider;

  private final Provider<OAuthFlow> oauthProvider;

  private final Provider<ServerRepository> serverConfigProvider;

  public LoginRepositoryFactory(Provider<LoginKtorService> loginServiceProvider,
      Provider<LogoutKtorService> logoutServiceProvider, Provider<OAuthFlow> oauthProvider,
      Provider<ServerRepository> serverConfigProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.logoutServiceProvider = logoutServiceProvider;
    this.oauthProvider = oauthProvider;
    this.serverConfigProvider = serverConfigProvider;
  }

  @Override
  public LoginApiRepository get() {
    // loginServiceProvider and logoutServiceProvider are passed through unresolved. Only
    // oauthProvider and serverConfigProvider are resolved with get, once per call.
    return newInstance(loginServiceProvider, logoutServiceProvider, oauthProvider.get(), serverConfigProvider.get());
  }

  public static LoginRepositoryFactory create(Provider<LoginKtorService> loginServiceProvider,
      Provider<LogoutKtorService> logoutServiceProvider, Provider<OAuthFlow> oauthProvider,
      Provider<ServerRepository> serverConfigProvider) {
    return new LoginRepositoryFactory(loginServiceProvider, logoutServiceProvider, oauthProvider, serverConfigProvider);
  }

  /**
   * Can be called directly when the OAuthFlow and ServerRepository are already built.
   */
  public static LoginApiRepository newInstance(Provider<LoginKtorService> loginService,
      Provider<LogoutKtorService> logoutService, OAuthFlow oauth, ServerRepository serverConfig) {
    return new LoginApiRepository(loginService, logoutService, oauth, serverConfig);
  }
}
