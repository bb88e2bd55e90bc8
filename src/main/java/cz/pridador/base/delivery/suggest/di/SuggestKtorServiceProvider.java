package cz.pridador.base.delivery.suggest.di;

import cz.pridador.base.delivery.suggest.api.DeliverySuggestKtorService;

import hu.f_2;
import hu.i_2;
import wu.a_2;

public final class SuggestKtorServiceProvider implements f_2<DeliverySuggestKtorService> {
  private final a_2<io.ktor.client.a_2> ktorClientProvider;

  public SuggestKtorServiceProvider(a_2<io.ktor.client.a_2> ktorClientProvider) {
    this.ktorClientProvider = ktorClientProvider;
  }

  /**
   * Hands the client wrapper unresolved to the module method; that method's result goes through
   * i_2.d before it is returned.
   */
  @Override
  public DeliverySuggestKtorService get() {
    return provideService(ktorClientProvider);
  }

  public static SuggestKtorServiceProvider create(a_2<io.ktor.client.a_2> ktorClientProvider) {
    return new SuggestKtorServiceProvider(ktorClientProvider);
  }

  public static DeliverySuggestKtorService provideService(
      a_2<io.ktor.client.a_2> ktorClientProvider) {
    return i_2.d(DeliverySuggestModule.provideDeliverySuggestKtorService(ktorClientProvider));
  }
}
