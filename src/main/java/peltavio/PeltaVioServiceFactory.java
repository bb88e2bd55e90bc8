/*
 * Adapts the static PeltaVioModule.providePeltaVioService to the Factory interface. The HttpClient
 * Provider itself is passed on unresolved, so the module decides when, or whether, a client is
 * fetched.
 */
package peltavio;

import app.peltavio.di.PeltaVioModule;
import cz.pridador.catalog.detail.common.api.peltavio.PeltaVioKtorService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.ktor.client.HttpClient;
import javax.inject.Provider;

/**
 * Provides the service of {@link PeltaVioModule#providePeltaVioService} on the given Ktor client;
 * each get builds a new service.
 */
public final class PeltaVioServiceFactory implements Factory<PeltaVioKtorService> {
  private final Provider<HttpClient> httpClientProvider;

  public PeltaVioServiceFactory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  public static PeltaVioServiceFactory create(Provider<HttpClient> httpClientProvider) {
    return new PeltaVioServiceFactory(httpClientProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when the module returns null, so get
   * never hands a null service on.
   */
  public static PeltaVioKtorService providePeltaVioService(Provider<HttpClient> httpClientProvider) {
    return Preconditions.checkNotNullFromProvides(PeltaVioModule.providePeltaVioService(httpClientProvider));
  }

  @Override
  public PeltaVioKtorService get() {
    return providePeltaVioService(httpClientProvider);
  }
}
