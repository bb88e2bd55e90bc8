package cz.pridador.catalog.detail.deliveryavail.repository;

import cz.pridador.catalog.detail.deliveryavail.api.GalsaLixKtorService;
import hu.f_2;
import wu.a_2;

public final class DeliveryAvailRepositoryProvider implements f_2<GalsaLixApiRepository> {
  private final a_2<GalsaLixKtorService> provider;

  public DeliveryAvailRepositoryProvider(a_2<GalsaLixKtorService> provider) {
    this.provider = provider;
  }

  public static DeliveryAvailRepositoryProvider create(
      a_2<GalsaLixKtorService> provider) {
    return new DeliveryAvailRepositoryProvider(provider);
  }

  /**
   * Takes an already resolved service, so the dependency is fetched in get() on every call and not
   * by the repository.
   */
  public static GalsaLixApiRepository createInstance(
      GalsaLixKtorService service) {
    return new GalsaLixApiRepository(service);
  }

  @Override
  public GalsaLixApiRepository get() {
    // provider.get() runs once per get(), and each call yields a new repository.
    return createInstance(provider.get());
  }
}
