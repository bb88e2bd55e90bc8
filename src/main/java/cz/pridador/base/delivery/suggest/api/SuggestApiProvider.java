package cz.pridador.base.delivery.suggest.api;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SuggestApiProvider implements Factory<DeliverySuggestApiRepository> {
  private final Provider<DeliverySuggestKtorService> serviceProvider;

  public SuggestApiProvider(Provider<DeliverySuggestKtorService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Passes the service Provider itself, so get() is not called on it here; each call still builds a new
   * repository.
   */
  @Override
  public DeliverySuggestApiRepository get() {
    return newInstance(serviceProvider);
  }

  public static SuggestApiProvider create(
      Provider<DeliverySuggestKtorService> serviceProvider) {
    return new SuggestApiProvider(serviceProvider);
  }

  public static DeliverySuggestApiRepository newInstance(
      Provider<DeliverySuggestKtorService> serviceProvider) {
    return new DeliverySuggestApiRepository(serviceProvider);
  }
}
