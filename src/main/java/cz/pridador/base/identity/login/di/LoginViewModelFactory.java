/*
 * Supplies the main login ViewModelCreator for Dagger. Nine providers, covering login, navigation,
 * user, auth, token refresh, event logging, OAuth flow, login configuration and analytics, are
 * stored at construction and resolved together on each get(), then passed to
 * LoginModule.provideLoginViewModel. The static create mirrors the constructor, and the static
 * provide method wraps the module call in Preconditions.checkNotNull, so a null creator becomes an
 * exception.
 */
package cz.pridador.base.identity.login.di;

import auth.AuthRepository;
import user.UserRepository;

import app.analytics2.AnalyticsTracker;

import app.auth.config.LoginConfigurationProvider;

import cz.pridador.base.identity.login.oauth.OAuthFlow;
import cz.pridador.base.identity.login.repository.LoginRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.net.repository.TokenRefreshRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.logging.api.EventLogger;

import app.navigation2.AppNavigation;

import javax.inject.Provider;

public final class LoginViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<AppNavigation> appNavigationProvider;

  private final Provider<UserRepository<?, ?>> userRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<TokenRefreshRepository> tokenRefreshRepositoryProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<OAuthFlow> oauthProvider;

  private final Provider<LoginConfigurationProvider> loginConfigurationProviderProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public LoginViewModelFactory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<AppNavigation> appNavigationProvider,
      Provider<UserRepository<?, ?>> userRepositoryProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<TokenRefreshRepository> tokenRefreshRepositoryProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<OAuthFlow> oauthProvider,
      Provider<LoginConfigurationProvider> loginConfigurationProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.appNavigationProvider = appNavigationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.tokenRefreshRepositoryProvider = tokenRefreshRepositoryProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.oauthProvider = oauthProvider;
    this.loginConfigurationProviderProvider = loginConfigurationProviderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Static twin of the constructor, taking the same nine providers in the same order.
   */
  public static LoginViewModelFactory create(Provider<LoginRepository> loginRepositoryProvider,
      Provider<AppNavigation> appNavigationProvider,
      Provider<UserRepository<?, ?>> userRepositoryProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<TokenRefreshRepository> tokenRefreshRepositoryProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<OAuthFlow> oauthProvider,
      Provider<LoginConfigurationProvider> loginConfigurationProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new LoginViewModelFactory(loginRepositoryProvider, appNavigationProvider, userRepositoryProvider, authRepositoryProvider, tokenRefreshRepositoryProvider, eventLoggerProvider, oauthProvider, loginConfigurationProviderProvider, analyticsTrackerProvider);
  }

  /**
   * The nine arguments line up one to one with LoginModule.provideLoginViewModel, in the same
   * order as the fields.
   */
  public static ViewModelCreator<?> provideLoginViewModel(LoginRepository loginRepository,
      AppNavigation appNavigation, UserRepository<?, ?> userRepository,
      AuthRepository authRepository, TokenRefreshRepository tokenRefreshRepository, EventLogger eventLogger,
      OAuthFlow oauth, LoginConfigurationProvider loginConfigurationProvider, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNull(LoginModule.provideLoginViewModel(loginRepository, appNavigation, userRepository, authRepository, tokenRefreshRepository, eventLogger, oauth, loginConfigurationProvider, analyticsTracker));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Resolves each of the nine providers on every call, in field order; whether the instances are
    // fresh or shared depends on each provider's scope.
    return provideLoginViewModel(loginRepositoryProvider.get(), appNavigationProvider.get(), userRepositoryProvider.get(), authRepositoryProvider.get(), tokenRefreshRepositoryProvider.get(), eventLoggerProvider.get(), oauthProvider.get(), loginConfigurationProviderProvider.get(), analyticsTrackerProvider.get());
  }
}
