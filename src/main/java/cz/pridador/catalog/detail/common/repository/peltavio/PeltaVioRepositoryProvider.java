/*
 * Supplies PeltaVioApiRepository instances to Dagger, passing the PeltaVioKtorService provider
 * through unresolved so the repository obtains the service itself when it needs it.
 */
package cz.pridador.catalog.detail.common.repository.peltavio;

import cz.pridador.catalog.detail.common.api.peltavio.PeltaVioKtorService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PeltaVioRepositoryProvider implements Factory<PeltaVioApiRepository> {
  private final Provider<PeltaVioKtorService> provider;

  public PeltaVioRepositoryProvider(Provider<PeltaVioKtorService> provider) {
    this.provider = provider;
  }

  public static PeltaVioRepositoryProvider create(
      Provider<PeltaVioKtorService> provider) {
    return new PeltaVioRepositoryProvider(provider);
  }

  public static PeltaVioApiRepository createInstance(
      Provider<PeltaVioKtorService> provider) {
    return new PeltaVioApiRepository(provider);
  }

  @Override
  public PeltaVioApiRepository get() {
    // Each call builds a new repository around the same stored provider; no instance is reused
    // between calls.
    return createInstance(provider);
  }
}
