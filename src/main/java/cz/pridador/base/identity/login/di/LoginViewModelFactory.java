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

/**
 * Resolves all nine providers on each get call and hands them to LoginModule to build the login
 * view model creator.
 */
public final class LoginViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<LoginRepository> repositoryProvider;

  private final Provider<AppNavigation> storageProvider;

  private final Provider<UserRepository<?, ?>> storeProvider;

  private final Provider<AuthRepository> navigatorProvider;

  private final Provider<TokenRefreshRepository> networkRepositoryProvider;

  private final Provider<EventLogger> clientProvider;

  private final Provider<OAuthFlow> oauthProvider;

  private final Provider<LoginConfigurationProvider> settingsProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public LoginViewModelFactory(Provider<LoginRepository> repositoryProvider,
      Provider<AppNavigation> storageProvider,
      Provider<UserRepository<?, ?>> storeProvider, Provider<AuthRepository> navigatorProvider,
      Provider<TokenRefreshRepository> networkRepositoryProvider,
      Provider<EventLogger> clientProvider, Provider<OAuthFlow> oauthProvider,
      Provider<LoginConfigurationProvider> settingsProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
    this.storeProvider = storeProvider;
    this.navigatorProvider = navigatorProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.clientProvider = clientProvider;
    this.oauthProvider = oauthProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static LoginViewModelFactory create(Provider<LoginRepository> repositoryProvider,
      Provider<AppNavigation> storageProvider,
      Provider<UserRepository<?, ?>> storeProvider, Provider<AuthRepository> navigatorProvider,
      Provider<TokenRefreshRepository> networkRepositoryProvider,
      Provider<EventLogger> clientProvider, Provider<OAuthFlow> oauthProvider,
      Provider<LoginConfigurationProvider> settingsProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new LoginViewModelFactory(repositoryProvider, storageProvider, storeProvider, navigatorProvider, networkRepositoryProvider, clientProvider, oauthProvider, settingsProvider, analyticsProvider);
  }

  public static ViewModelCreator<?> provideLoginViewModel(LoginRepository repository,
      AppNavigation storage, UserRepository<?, ?> store,
      AuthRepository navigator, TokenRefreshRepository networkRepository, EventLogger client,
      OAuthFlow oauth, LoginConfigurationProvider settings, AnalyticsTracker analyticsTracker) {
    // Fails if LoginModule returns null. The nine arguments must keep the same order as
    // LoginModule.provideLoginViewModel expects.
    return Preconditions.checkNotNull(LoginModule.provideLoginViewModel(repository, storage, store, navigator, networkRepository, client, oauth, settings, analyticsTracker));
  }

  @Override
  public ViewModelCreator<?> get() {
    // The provider values follow the parameter order of provideLoginViewModel. Swapping providers
    // of the same type would compile but wire the wrong object.
    return provideLoginViewModel(repositoryProvider.get(), storageProvider.get(), storeProvider.get(), navigatorProvider.get(), networkRepositoryProvider.get(), clientProvider.get(), oauthProvider.get(), settingsProvider.get(), analyticsProvider.get());
  }
}
