package cz.pridador.base.user.web.repository;

import cz.pridador.base.user.web.api.UserWebKtorService;
import cz.pridador.base.user.web.repository.model.BasicAuthUserWeb;
import cz.pridador.base.user.web.repository.model.UnauthorizedUserWeb;

import formapi.FormService;

import dagger.internal.Factory;

import auth.AuthorizationListener;
import userrepository.UserStorage;

import app.login.api.LoginApiProvider;
import logout.LogoutRepository;

import javax.inject.Provider;

import java.util.Set;

/**
 * Dagger factory for the merge repository. Each get() builds a new repository and resolves the
 * providers again, so nothing is cached here.
 */
public final class UserWebRepositoryFactory implements Factory<UserWebMergeRepository> {
  private final Provider<UserWebKtorService> apiProvider;

  private final Provider<UserStorage> authProvider;

  private final Provider<LoginApiProvider> localDataSourceProvider;

  private final Provider<Set<AuthorizationListener>> interceptorsProvider;

  private final Provider<LogoutRepository> secondaryDataSourceProvider;

  private final Provider<FormService> settingsProvider;

  public UserWebRepositoryFactory(Provider<UserWebKtorService> apiProvider,
      Provider<UserStorage> authProvider,
      Provider<LoginApiProvider> localDataSourceProvider,
      Provider<Set<AuthorizationListener>> interceptorsProvider,
      Provider<LogoutRepository> secondaryDataSourceProvider,
      Provider<FormService> settingsProvider) {
    this.apiProvider = apiProvider;
    this.authProvider = authProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.interceptorsProvider = interceptorsProvider;
    this.secondaryDataSourceProvider = secondaryDataSourceProvider;
    this.settingsProvider = settingsProvider;
  }

  public static UserWebRepositoryFactory create(Provider<UserWebKtorService> apiProvider,
      Provider<UserStorage> authProvider,
      Provider<LoginApiProvider> localDataSourceProvider,
      Provider<Set<AuthorizationListener>> interceptorsProvider,
      Provider<LogoutRepository> secondaryDataSourceProvider,
      Provider<FormService> settingsProvider) {
    return new UserWebRepositoryFactory(apiProvider, authProvider, localDataSourceProvider, interceptorsProvider, secondaryDataSourceProvider, settingsProvider);
  }

  /**
   * apiProvider stays a Provider, unlike the other arguments. The repository therefore decides
   * when, and how often, to obtain the Ktor service instead of receiving one at construction.
   */
  public static UserWebMergeRepository newInstance(Provider<UserWebKtorService> apiProvider,
      UserStorage userPersistence,
      LoginApiProvider loginApiProvider, Set<AuthorizationListener> authorizationListeners,
      LogoutRepository identityLogoutRepository, FormService formService) {
    return new UserWebMergeRepository(apiProvider, userPersistence, loginApiProvider, authorizationListeners, identityLogoutRepository, formService);
  }

  @Override
  public UserWebMergeRepository get() {
    // Argument order must follow the constructor. The five other values are fetched now, while
    // apiProvider is passed on unresolved.
    return newInstance(apiProvider, authProvider.get(), localDataSourceProvider.get(), interceptorsProvider.get(), secondaryDataSourceProvider.get(), settingsProvider.get());
  }
}
