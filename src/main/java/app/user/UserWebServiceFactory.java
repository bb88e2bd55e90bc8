/*
 * A Dagger Factory that builds a UserWebKtorService by passing its HttpClient provider to
 * UserWebServiceModule.provideUserWebService. Each get() calls the module method again, and
 * checkNotNull rejects a null result.
 */
package app.user;

import cz.pridador.base.user.web.api.UserWebKtorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class UserWebServiceFactory implements Factory<UserWebKtorService> {
  private final Provider<HttpClient> clientProvider;

  public UserWebServiceFactory(Provider<HttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public UserWebKtorService get() {
    return provideUserWebService(clientProvider);
  }

  public static UserWebServiceFactory create(Provider<HttpClient> clientProvider) {
    return new UserWebServiceFactory(clientProvider);
  }

  public static UserWebKtorService provideUserWebService(Provider<HttpClient> client) {
    return Preconditions.checkNotNull(UserWebServiceModule.provideUserWebService(client));
  }
}
