package cz.pridador.base.identity.login.oauth;

import account.UserRepository;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import hu.f_2;
import app.logging.api.EventLogger;
import net.openid.appauth.g_2;
import oauthconfig.OAuthConfigurationProvider;
import app.storage.AppInfoProvider;
import wu.a_2;

/**
 * Builds a new OAuthManager on every get call; nothing is cached here, so each call yields a
 * separate instance.
 */
public final class OAuthHandlerFactory implements f_2<OAuthManager> {
  private final a_2<AppInfoProvider> settingsProvider;

  private final a_2<OAuthConfigurationProvider> sessionProvider;

  private final a_2<g_2> authServiceProvider;

  private final a_2<EventLogger> tokenStoreProvider;

  private final a_2<UserRepository<?, ?>> requestExecutorProvider;

  private final a_2<ServerRepository> serverConfigProvider;

  public OAuthHandlerFactory(a_2<AppInfoProvider> settingsProvider,
      a_2<OAuthConfigurationProvider> sessionProvider,
      a_2<g_2> authServiceProvider,
      a_2<EventLogger> tokenStoreProvider,
      a_2<UserRepository<?, ?>> requestExecutorProvider,
      a_2<ServerRepository> serverConfigProvider) {
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.authServiceProvider = authServiceProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.serverConfigProvider = serverConfigProvider;
  }

  @Override
  public OAuthManager get() {
    // Every dependency is resolved with get at call time except authServiceProvider, which is
    // passed as is rather than resolved here.
    return provideHandler(settingsProvider.get(), sessionProvider.get(), authServiceProvider, tokenStoreProvider.get(), requestExecutorProvider.get(), serverConfigProvider.get());
  }

  public static OAuthHandlerFactory create(a_2<AppInfoProvider> settingsProvider,
      a_2<OAuthConfigurationProvider> sessionProvider,
      a_2<g_2> authServiceProvider,
      a_2<EventLogger> tokenStoreProvider,
      a_2<UserRepository<?, ?>> requestExecutorProvider,
      a_2<ServerRepository> serverConfigProvider) {
    return new OAuthHandlerFactory(settingsProvider, sessionProvider, authServiceProvider, tokenStoreProvider, requestExecutorProvider, serverConfigProvider);
  }

  /**
   * Argument order must match the OAuthManager constructor. The names here do not match the types
   * they hold: tokenStore is an EventLogger and requestExecutor a UserRepository.
   */
  public static OAuthManager provideHandler(AppInfoProvider settings,
      OAuthConfigurationProvider session, a_2<g_2> authService,
      EventLogger tokenStore, UserRepository<?, ?> requestExecutor,
      ServerRepository serverConfig) {
    return new OAuthManager(settings, session, authService, tokenStore, requestExecutor, serverConfig);
  }
}
