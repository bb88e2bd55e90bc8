/*
 * Provides LogoutKtorService for Dagger through LoginModule, handing over the HttpClient provider
 * unresolved in the same way the login Ktor factory does; a null service fails
 * Preconditions.checkNotNull.
 */
package cz.pridador.base.identity.login.di;

import cz.pridador.base.identity.login.api.LogoutKtorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class LogoutKtorServiceFactory implements Factory<LogoutKtorService> {
  private final Provider<HttpClient> ktorClientProvider;

  public LogoutKtorServiceFactory(Provider<HttpClient> ktorClientProvider) {
    this.ktorClientProvider = ktorClientProvider;
  }

  public static LogoutKtorServiceFactory create(Provider<HttpClient> ktorClientProvider) {
    return new LogoutKtorServiceFactory(ktorClientProvider);
  }

  public static LogoutKtorService provideLogoutKtorService(
      Provider<HttpClient> ktorClientProvider) {
    return Preconditions.checkNotNull(LoginModule.provideLogoutKtorService(ktorClientProvider));
  }

  @Override
  public LogoutKtorService get() {
    // Nothing is resolved here; LoginModule decides when to call the provider.
    return provideLogoutKtorService(ktorClientProvider);
  }
}
