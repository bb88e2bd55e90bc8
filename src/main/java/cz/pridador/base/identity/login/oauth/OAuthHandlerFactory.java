/*
 * Builds OAuthManager instances for a Dagger graph from six providers. get resolves five of them
 * on every call and passes the results, with the AuthorizationService provider itself, to
 * provideHandler, which calls the constructor, so each call yields a new manager. The
 * AuthorizationService is left for the manager to obtain when it needs one. create and the
 * constructor are interchangeable, and provideHandler can also be called directly with
 * dependencies that are already built.
 */
package cz.pridador.base.identity.login.oauth;

import user.UserRepository;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import dagger.internal.Factory;
import app.logging.api.EventLogger;
import net.openid.appauth.AuthorizationService;
import app.storage.AppInfoProvider;
import javax.inject.Provider;

public final class OAuthHandlerFactory implements Factory<OAuthManager> {
  private final Provider<AppInfoProvider> appInfoProviderProvider;

  private final Provider<OAuthConfigurationProvider> oauthConfigurationProviderProvider;

  /**
   * Kept and handed on as a Provider and never resolved in this class, so building a manager does
   * not by itself create an AuthorizationService.
   */
  private final Provider<AuthorizationService> authServiceProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  /**
   * The wildcard type arguments let any UserRepository parameterization be supplied.
   */
  private final Provider<UserRepository<?, ?>> userRepositoryProvider;

  private final Provider<ServerRepository> serverConfigProvider;

  public OAuthHandlerFactory(Provider<AppInfoProvider> appInfoProviderProvider,
      Provider<OAuthConfigurationProvider> oauthConfigurationProviderProvider,
      Provider<AuthorizationService> authServiceProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<UserRepository<?, ?>> userRepositoryProvider,
      Provider<ServerRepository> serverConfigProvider) {
    this.appInfoProviderProvider = appInfoProviderProvider;
    this.oauthConfigurationProviderProvider = oauthConfigurationProviderProvider;
    this.authServiceProvider = authServiceProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.serverConfigProvider = serverConfigProvider;
  }

  /**
   * Provider.get runs once for each of the five resolved dependencies per call, so every manager
   * gets whatever those providers return at that moment.
   */
  @Override
  public OAuthManager get() {
    return provideHandler(appInfoProviderProvider.get(), oauthConfigurationProviderProvider.get(), authServiceProvider, eventLoggerProvider.get(), userRepositoryProvider.get(), serverConfigProvider.get());
  }

  /**
   * Static counterpart of the constructor; it adds nothing beyond the new call.
   */
  public static OAuthHandlerFactory create(Provider<AppInfoProvider> appInfoProviderProvider,
      Provider<OAuthConfigurationProvider> oauthConfigurationProviderProvider,
      Provider<AuthorizationService> authServiceProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<UserRepository<?, ?>> userRepositoryProvider,
      Provider<ServerRepository> serverConfigProvider) {
    return new OAuthHandlerFactory(appInfoProviderProvider, oauthConfigurationProviderProvider, authServiceProvider, eventLoggerProvider, userRepositoryProvider, serverConfigProvider);
  }

  /**
   * Argument order must match the OAuthManager constructor.
   */
  public static OAuthManager provideHandler(AppInfoProvider appInfoProvider,
      OAuthConfigurationProvider oauthConfigurationProvider, Provider<AuthorizationService> authService,
      EventLogger eventLogger, UserRepository<?, ?> userRepository,
      ServerRepository serverConfig) {
    return new OAuthManager(appInfoProvider, oauthConfigurationProvider, authService, eventLogger, userRepository, serverConfig);
  }
}
