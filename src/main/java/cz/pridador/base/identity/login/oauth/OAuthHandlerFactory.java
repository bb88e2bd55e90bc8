package cz.pridador.base.identity.login.oauth;

import user.UserRepository;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import dagger.internal.Factory;
import app.logging.api.EventLogger;
import net.openid.appauth.AuthorizationService;
import app.storage.AppInfoProvider;
import javax.inject.Provider;

/**
 * Builds a new OAuthManager on every get call; nothing is cached here, so each call yields a
 * separate instance.
 */
public final class OAuthHandlerFactory implements Factory<OAuthManager> {
  private final Provider<AppInfoProvider> settingsProvider;

  private final Provider<OAuthConfigurationProvider> sessionProvider;

  private final Provider<AuthorizationService> authServiceProvider;

  private final Provider<EventLogger> tokenStoreProvider;

  private final Provider<UserRepository<?, ?>> requestExecutorProvider;

  private final Provider<ServerRepository> serverConfigProvider;

  public OAuthHandlerFactory(Provider<AppInfoProvider> settingsProvider,
      Provider<OAuthConfigurationProvider> sessionProvider,
      Provider<AuthorizationService> authServiceProvider,
      Provider<EventLogger> tokenStoreProvider,
      Provider<UserRepository<?, ?>> requestExecutorProvider,
      Provider<ServerRepository> serverConfigProvider) {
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

  public static OAuthHandlerFactory create(Provider<AppInfoProvider> settingsProvider,
      Provider<OAuthConfigurationProvider> sessionProvider,
      Provider<AuthorizationService> authServiceProvider,
      Provider<EventLogger> tokenStoreProvider,
      Provider<UserRepository<?, ?>> requestExecutorProvider,
      Provider<ServerRepository> serverConfigProvider) {
    return new OAuthHandlerFactory(settingsProvider, sessionProvider, authServiceProvider, tokenStoreProvider, requestExecutorProvider, serverConfigProvider);
  }

  /**
   * Argument order must match the OAuthManager constructor. The names here do not match the types
   * they hold: tokenStore is an EventLogger and requestExecutor a UserRepository.
   */
  public static OAuthManager provideHandler(AppInfoProvider settings,
      OAuthConfigurationProvider session, Provider<AuthorizationService> authService,
      EventLogger tokenStore, UserRepository<?, ?> requestExecutor,
      ServerRepository serverConfig) {
    return new OAuthManager(settings, session, authService, tokenStore, requestExecutor, serverConfig);
  }
}
