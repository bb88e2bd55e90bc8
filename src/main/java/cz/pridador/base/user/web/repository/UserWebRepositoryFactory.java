/*
 * Dagger factory for UserWebMergeRepository. The constructor only stores six providers. Each get()
 * resolves five of them and hands them, with the web API provider left unresolved, to newInstance,
 * which constructs a new repository every time. create() and the constructor are interchangeable
 * ways to build the factory.
 */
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

public final class UserWebRepositoryFactory implements Factory<UserWebMergeRepository> {
  /**
   * Kept as a Provider and passed on as is, so no UserWebKtorService is obtained when the
   * repository is built; obtaining one is left to the repository.
   */
  private final Provider<UserWebKtorService> apiProvider;

  private final Provider<UserStorage> userPersistenceProvider;

  private final Provider<LoginApiProvider> loginApiProviderProvider;

  /**
   * Yields the whole set of AuthorizationListener instances as one value, resolved once per get()
   * call.
   */
  private final Provider<Set<AuthorizationListener>> authorizationListenersProvider;

  private final Provider<LogoutRepository> identityLogoutRepositoryProvider;

  private final Provider<FormService> formServiceProvider;

  public UserWebRepositoryFactory(Provider<UserWebKtorService> apiProvider,
      Provider<UserStorage> userPersistenceProvider,
      Provider<LoginApiProvider> loginApiProviderProvider,
      Provider<Set<AuthorizationListener>> authorizationListenersProvider,
      Provider<LogoutRepository> identityLogoutRepositoryProvider,
      Provider<FormService> formServiceProvider) {
    this.apiProvider = apiProvider;
    this.userPersistenceProvider = userPersistenceProvider;
    this.loginApiProviderProvider = loginApiProviderProvider;
    this.authorizationListenersProvider = authorizationListenersProvider;
    this.identityLogoutRepositoryProvider = identityLogoutRepositoryProvider;
    this.formServiceProvider = formServiceProvider;
  }

  public static UserWebRepositoryFactory create(Provider<UserWebKtorService> apiProvider,
      Provider<UserStorage> userPersistenceProvider,
      Provider<LoginApiProvider> loginApiProviderProvider,
      Provider<Set<AuthorizationListener>> authorizationListenersProvider,
      Provider<LogoutRepository> identityLogoutRepositoryProvider,
      Provider<FormService> formServiceProvider) {
    return new UserWebRepositoryFactory(apiProvider, userPersistenceProvider, loginApiProviderProvider, authorizationListenersProvider, identityLogoutRepositoryProvider, formServiceProvider);
  }

  /**
   * Takes the API dependency as a Provider while the other five arrive as ready instances, in the
   * same order as the repository constructor's parameters.
   */
  public static UserWebMergeRepository newInstance(Provider<UserWebKtorService> apiProvider,
      UserStorage userPersistence,
      LoginApiProvider loginApiProvider, Set<AuthorizationListener> authorizationListeners,
      LogoutRepository identityLogoutRepository, FormService formService) {
    return new UserWebMergeRepository(apiProvider, userPersistence, loginApiProvider, authorizationListeners, identityLogoutRepository, formService);
  }

  @Override
  public UserWebMergeRepository get() {
    // Java evaluates the arguments left to right, so if an earlier provider throws, the later
    // providers are never resolved.
    return newInstance(apiProvider, userPersistenceProvider.get(), loginApiProviderProvider.get(), authorizationListenersProvider.get(), identityLogoutRepositoryProvider.get(), formServiceProvider.get());
  }
}
