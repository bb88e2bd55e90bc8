/*
 * Supplies the FcmKtorService for injection. It passes the HttpClient Provider itself, unresolved,
 * to FcmModule.provideFcmKtorService, so the module chooses when the client is fetched.
 */
package fcm;

import cz.pridador.base.fcm.api.FcmKtorService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.ktor.client.HttpClient;
import javax.inject.Provider;

public final class FcmModule_ProvideFcmKtorServiceFactory implements Factory<FcmKtorService> {
  private final Provider<HttpClient> httpClientProvider;

  public FcmModule_ProvideFcmKtorServiceFactory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public FcmKtorService get() {
    return provideFcmKtorService(httpClientProvider);
  }

  public static FcmModule_ProvideFcmKtorServiceFactory create(Provider<HttpClient> httpClientProvider) {
    return new FcmModule_ProvideFcmKtorServiceFactory(httpClientProvider);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws instead of letting null be
   * injected.
   */
  public static FcmKtorService provideFcmKtorService(Provider<HttpClient> httpClient) {
    return Preconditions.checkNotNullFromProvides(FcmModule.provideFcmKtorService(httpClient));
  }
}
