/*
 * Supplies the GalsaLixKtorService by delegating to
 * DeliveryAvailModule.provideDeliveryAvailService, which receives the HttpClient provider rather
 * than a client instance.
 */
package cz.pridador.catalog.detail.deliveryavail.di;

import cz.pridador.catalog.detail.deliveryavail.api.GalsaLixKtorService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.ktor.client.HttpClient;
import javax.inject.Provider;

public final class DeliveryAvailServiceProvider implements Factory<GalsaLixKtorService> {
  private final Provider<HttpClient> provider;

  public DeliveryAvailServiceProvider(Provider<HttpClient> provider) {
    this.provider = provider;
  }

  public static DeliveryAvailServiceProvider create(Provider<HttpClient> provider) {
    return new DeliveryAvailServiceProvider(provider);
  }

  public static GalsaLixKtorService createInstance(Provider<HttpClient> provider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get never receive a null service.
    return Preconditions.checkNotNullFromProvides(DeliveryAvailModule.provideDeliveryAvailService(provider));
  }

  @Override
  public GalsaLixKtorService get() {
    return createInstance(provider);
  }
}
