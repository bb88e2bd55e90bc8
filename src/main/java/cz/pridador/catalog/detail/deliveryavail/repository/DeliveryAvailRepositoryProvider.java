/*
 * Supplies GalsaLixApiRepository instances to Dagger. Unlike the PeltaVio and Discussion
 * repository factories, which forward a provider, this one resolves the GalsaLixKtorService first
 * and constructs the repository around that concrete service.
 */
package cz.pridador.catalog.detail.deliveryavail.repository;

import cz.pridador.catalog.detail.deliveryavail.api.GalsaLixKtorService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeliveryAvailRepositoryProvider implements Factory<GalsaLixApiRepository> {
  private final Provider<GalsaLixKtorService> provider;

  public DeliveryAvailRepositoryProvider(Provider<GalsaLixKtorService> provider) {
    this.provider = provider;
  }

  public static DeliveryAvailRepositoryProvider create(
      Provider<GalsaLixKtorService> provider) {
    return new DeliveryAvailRepositoryProvider(provider);
  }

  public static GalsaLixApiRepository createInstance(
      GalsaLixKtorService service) {
    return new GalsaLixApiRepository(service);
  }

  @Override
  public GalsaLixApiRepository get() {
    // The service is fetched from the provider on every call, and a new repository is built each
    // time.
    return createInstance(provider.get());
  }
}
