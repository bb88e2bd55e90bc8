package cz.pridador.catalog.detail.common.repository.peltavio;

import cz.pridador.catalog.detail.common.api.peltavio.PeltaVioKtorService;
import hu.f_2;
import wu.a_2;

/**
 * Each get() returns a new repository, and no instance is kept between calls.
 */
public final class PeltaVioRepositoryProvider implements f_2<PeltaVioApiRepository> {
  private final a_2<PeltaVioKtorService> provider;

  public PeltaVioRepositoryProvider(a_2<PeltaVioKtorService> provider) {
    this.provider = provider;
  }

  public static PeltaVioRepositoryProvider create(
      a_2<PeltaVioKtorService> provider) {
    return new PeltaVioRepositoryProvider(provider);
  }

  /**
   * The provider is forwarded unresolved, so no Ktor service is obtained while the repository is
   * being built here.
   */
  public static PeltaVioApiRepository createInstance(
      a_2<PeltaVioKtorService> provider) {
    return new PeltaVioApiRepository(provider);
  }

  @Override
  public PeltaVioApiRepository get() {
    return createInstance(provider);
  }
}
