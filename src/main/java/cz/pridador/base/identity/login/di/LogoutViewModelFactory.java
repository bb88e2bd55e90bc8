/*
 * Supplies the logout ViewModelCreator for Dagger. It holds six providers for the auth, login and
 * logout repositories, the OAuth flow, navigation and login configuration. get() resolves all of
 * them and passes them to LoginModule.provideLogoutViewModel, and the static provide method turns
 * a null result into an exception through Preconditions.checkNotNull. The static create mirrors
 * the constructor for callers that build the factory themselves.
 */
package cz.pridador.base.identity.login.di;

import auth.AuthRepository;

import app.auth.config.LoginConfigurationProvider;
import logout.LogoutRepository;

import cz.pridador.base.identity.login.oauth.OAuthFlow;
import cz.pridador.base.identity.login.repository.LoginRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.navigation2.AppNavigation;

import javax.inject.Provider;

public final class LogoutViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<LogoutRepository> logoutRepositoryProvider;

  private final Provider<OAuthFlow> oauthProvider;

  private final Provider<AppNavigation> appNavigationProvider;

  private final Provider<LoginConfigurationProvider> loginConfigurationProviderProvider;

  /**
   * Only stores the providers; none is resolved until get().
   */
  public LogoutViewModelFactory(Provider<AuthRepository> authRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<LogoutRepository> logoutRepositoryProvider, Provider<OAuthFlow> oauthProvider,
      Provider<AppNavigation> appNavigationProvider,
      Provider<LoginConfigurationProvider> loginConfigurationProviderProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.logoutRepositoryProvider = logoutRepositoryProvider;
    this.oauthProvider = oauthProvider;
    this.appNavigationProvider = appNavigationProvider;
    this.loginConfigurationProviderProvider = loginConfigurationProviderProvider;
  }

  /**
   * Takes the same six providers in the same order as the constructor.
   */
  public static LogoutViewModelFactory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<LogoutRepository> logoutRepositoryProvider, Provider<OAuthFlow> oauthProvider,
      Provider<AppNavigation> appNavigationProvider,
      Provider<LoginConfigurationProvider> loginConfigurationProviderProvider) {
    return new LogoutViewModelFactory(authRepositoryProvider, loginRepositoryProvider, logoutRepositoryProvider, oauthProvider, appNavigationProvider, loginConfigurationProviderProvider);
  }

  /**
   * The argument order follows LoginModule.provideLogoutViewModel exactly, with the OAuth flow
   * between the logout repository and navigation.
   */
  public static ViewModelCreator<?> provideLogoutViewModel(AuthRepository authRepository,
      LoginRepository loginRepository, LogoutRepository logoutRepository, OAuthFlow oauth,
      AppNavigation appNavigation, LoginConfigurationProvider loginConfigurationProvider) {
    return Preconditions.checkNotNull(LoginModule.provideLogoutViewModel(authRepository, loginRepository, logoutRepository, oauth, appNavigation, loginConfigurationProvider));
  }

  @Override
  public ViewModelCreator<?> get() {
    // The resolved values follow the parameter order of provideLogoutViewModel, starting with the
    // AuthRepository from authRepositoryProvider.
    return provideLogoutViewModel(authRepositoryProvider.get(), loginRepositoryProvider.get(), logoutRepositoryProvider.get(), oauthProvider.get(), appNavigationProvider.get(), loginConfigurationProviderProvider.get());
  }
}
