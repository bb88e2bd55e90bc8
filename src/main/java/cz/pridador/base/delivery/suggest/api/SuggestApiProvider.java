package cz.pridador.base.delivery.suggest.api;

import hu.f_2;
import wu.a_2;

public final class SuggestApiProvider implements f_2<DeliverySuggestApiRepository> {
  private final a_2<DeliverySuggestKtorService> serviceProvider;

  public SuggestApiProvider(a_2<DeliverySuggestKtorService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Passes the service a_2 itself, so get() is not called on it here; each call still builds a new
   * repository.
   */
  @Override
  public DeliverySuggestApiRepository get() {
    return newInstance(serviceProvider);
  }

  public static SuggestApiProvider create(
      a_2<DeliverySuggestKtorService> serviceProvider) {
    return new SuggestApiProvider(serviceProvider);
  }

  public static DeliverySuggestApiRepository newInstance(
      a_2<DeliverySuggestKtorService> serviceProvider) {
    return new DeliverySuggestApiRepository(serviceProvider);
  }
}
