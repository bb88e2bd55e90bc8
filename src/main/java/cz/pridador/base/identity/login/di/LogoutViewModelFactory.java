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

/**
 * Resolves the six providers on each get call and hands them to LoginModule to build the logout
 * view model creator.
 */
public final class LogoutViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<AuthRepository> navigatorProvider;

  private final Provider<LoginRepository> repositoryProvider;

  private final Provider<LogoutRepository> loginConfigProvider;

  private final Provider<OAuthFlow> oauthProvider;

  private final Provider<AppNavigation> storageProvider;

  private final Provider<LoginConfigurationProvider> settingsProvider;

  public LogoutViewModelFactory(Provider<AuthRepository> navigatorProvider,
      Provider<LoginRepository> repositoryProvider,
      Provider<LogoutRepository> loginConfigProvider, Provider<OAuthFlow> oauthProvider,
      Provider<AppNavigation> storageProvider,
      Provider<LoginConfigurationProvider> settingsProvider) {
    this.navigatorProvider = navigatorProvider;
    this.repositoryProvider = repositoryProvider;
    this.loginConfigProvider = loginConfigProvider;
    this.oauthProvider = oauthProvider;
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
  }

  public static LogoutViewModelFactory create(Provider<AuthRepository> navigatorProvider,
      Provider<LoginRepository> repositoryProvider,
      Provider<LogoutRepository> loginConfigProvider, Provider<OAuthFlow> oauthProvider,
      Provider<AppNavigation> storageProvider,
      Provider<LoginConfigurationProvider> settingsProvider) {
    return new LogoutViewModelFactory(navigatorProvider, repositoryProvider, loginConfigProvider, oauthProvider, storageProvider, settingsProvider);
  }

  public static ViewModelCreator<?> provideLogoutViewModel(AuthRepository navigator,
      LoginRepository repository, LogoutRepository loginConfig, OAuthFlow oauth,
      AppNavigation storage, LoginConfigurationProvider settings) {
    // Fails if LoginModule returns null. The argument order must match
    // LoginModule.provideLogoutViewModel.
    return Preconditions.checkNotNull(LoginModule.provideLogoutViewModel(navigator, repository, loginConfig, oauth, storage, settings));
  }

  @Override
  public ViewModelCreator<?> get() {
    // The resolved values follow the parameter order of provideLogoutViewModel, starting with the
    // AuthRepository from navigatorProvider.
    return provideLogoutViewModel(navigatorProvider.get(), repositoryProvider.get(), loginConfigProvider.get(), oauthProvider.get(), storageProvider.get(), settingsProvider.get());
  }
}
