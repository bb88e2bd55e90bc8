/*
 * Dagger factory that hands the HttpClient provider itself, not a client drawn from it, to
 * AnalyticsModule.provideAnalyticsService. The module therefore decides when and how often a
 * client is fetched. checkNotNullFromProvides turns a null result from the module into a
 * NullPointerException rather than passing it on. The static provideAnalyticsService does the same
 * for callers outside the factory.
 */
package analyticsapi;

import analytics.di.AnalyticsModule;
import cz.pridador.base.analytics.api.AnalyticsKtorService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.ktor.client.HttpClient;
import javax.inject.Provider;

/**
 * Provides the analytics service of {@link AnalyticsModule#provideAnalyticsService} on the given
 * Ktor client; each get builds a new service.
 */
public final class AnalyticsServiceFactory implements Factory<AnalyticsKtorService> {
  private final Provider<HttpClient> httpClientProvider;

  public AnalyticsServiceFactory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  public static AnalyticsServiceFactory create(Provider<HttpClient> httpClientProvider) {
    return new AnalyticsServiceFactory(httpClientProvider);
  }

  public static AnalyticsKtorService provideAnalyticsService(Provider<HttpClient> httpClientProvider) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.provideAnalyticsService(httpClientProvider));
  }

  @Override
  public AnalyticsKtorService get() {
    return provideAnalyticsService(httpClientProvider);
  }
}
