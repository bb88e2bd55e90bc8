/*
 * Supplies Dagger with a SetupKtorService from SetupModule.provideSetupService. It forwards the
 * HttpClient provider unresolved and checks the result for null before returning it.
 */
package cz.pridador.base.setup.di;

import cz.pridador.base.setup.api.SetupKtorService;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class SetupServiceFactory implements Factory<SetupKtorService> {
  private final Provider<HttpClient> ktorClientProvider;

  public SetupServiceFactory(Provider<HttpClient> ktorClientProvider) {
    this.ktorClientProvider = ktorClientProvider;
  }

  @Override
  public SetupKtorService get() {
    // No HttpClient is created here; the service decides when to call the provider, so building
    // the service does not build the client.
    return proxyProvideSetupService(ktorClientProvider);
  }

  public static SetupServiceFactory create(Provider<HttpClient> ktorClientProvider) {
    return new SetupServiceFactory(ktorClientProvider);
  }

  public static SetupKtorService proxyProvideSetupService(Provider<HttpClient> ktorClientProvider) {
    return Preconditions.checkNotNullFromProvides(SetupModule.provideSetupService(ktorClientProvider));
  }
}
