/*
 * Provides LoginKtorService for Dagger through LoginModule. The HttpClient provider itself is
 * handed over unresolved, so when the client is fetched is left to LoginModule; a null service
 * fails Preconditions.checkNotNull.
 */
package cz.pridador.base.identity.login.di;

import cz.pridador.base.identity.login.api.LoginKtorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class LoginKtorServiceFactory implements Factory<LoginKtorService> {
  private final Provider<HttpClient> ktorClientProvider;

  public LoginKtorServiceFactory(Provider<HttpClient> ktorClientProvider) {
    this.ktorClientProvider = ktorClientProvider;
  }

  public static LoginKtorServiceFactory create(Provider<HttpClient> ktorClientProvider) {
    return new LoginKtorServiceFactory(ktorClientProvider);
  }

  public static LoginKtorService provideLoginKtorService(Provider<HttpClient> ktorClientProvider) {
    return Preconditions.checkNotNull(LoginModule.provideLoginKtorService(ktorClientProvider));
  }

  @Override
  public LoginKtorService get() {
    // No provider is resolved here, unlike in the view model factories.
    return provideLoginKtorService(ktorClientProvider);
  }
}
