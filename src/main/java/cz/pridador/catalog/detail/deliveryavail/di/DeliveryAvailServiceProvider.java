package cz.pridador.catalog.detail.deliveryavail.di;

import cz.pridador.catalog.detail.deliveryavail.api.GalsaLixKtorService;
import hu.f_2;
import hu.i_2;
import io.ktor.client.HttpClient;
import wu.a_2;

/**
 * Nothing is cached, so every get() asks DeliveryAvailModule for the service again.
 */
public final class DeliveryAvailServiceProvider implements f_2<GalsaLixKtorService> {
  private final a_2<HttpClient> provider;

  public DeliveryAvailServiceProvider(a_2<HttpClient> provider) {
    this.provider = provider;
  }

  public static DeliveryAvailServiceProvider create(a_2<HttpClient> provider) {
    return new DeliveryAvailServiceProvider(provider);
  }

  /**
   * The HttpClient provider is passed on unresolved, which leaves obtaining the client to
   * DeliveryAvailModule.
   */
  public static GalsaLixKtorService createInstance(a_2<HttpClient> provider) {
    return i_2.d(DeliveryAvailModule.provideDeliveryAvailService(provider));
  }

  @Override
  public GalsaLixKtorService get() {
    return createInstance(provider);
  }
}
