/*
 * Produces the DeliverySuggestKtorService by calling DeliverySuggestModule with a Ktor HttpClient
 * Provider. create stores that Provider, and both get() and the static provideService reach the
 * same module call.
 */
package cz.pridador.base.delivery.suggest.di;

import cz.pridador.base.delivery.suggest.api.DeliverySuggestKtorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SuggestKtorServiceProvider implements Factory<DeliverySuggestKtorService> {
  private final Provider<io.ktor.client.HttpClient> ktorClientProvider;

  public SuggestKtorServiceProvider(Provider<io.ktor.client.HttpClient> ktorClientProvider) {
    this.ktorClientProvider = ktorClientProvider;
  }

  /**
   * Hands the client wrapper unresolved to the module method; that method's result goes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  @Override
  public DeliverySuggestKtorService get() {
    return provideService(ktorClientProvider);
  }

  public static SuggestKtorServiceProvider create(Provider<io.ktor.client.HttpClient> ktorClientProvider) {
    return new SuggestKtorServiceProvider(ktorClientProvider);
  }

  public static DeliverySuggestKtorService provideService(
      Provider<io.ktor.client.HttpClient> ktorClientProvider) {
    // checkNotNullFromProvides returns its argument when it is non-null and throws
    // NullPointerException otherwise, so a null from the module fails here instead of later at a
    // caller.
    return Preconditions.checkNotNullFromProvides(DeliverySuggestModule.provideDeliverySuggestKtorService(ktorClientProvider));
  }
}
