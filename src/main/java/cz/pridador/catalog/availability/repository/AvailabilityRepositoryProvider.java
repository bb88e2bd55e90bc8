package cz.pridador.catalog.availability.repository;

import cz.pridador.base.form.api.FormSubmitter;
import hu.f_2;
import wu.a_2;

/**
 * Every get() builds a new repository, and this class never caches one.
 */
public final class AvailabilityRepositoryProvider implements f_2<CatalogAvailabilityApiRepository> {
  private final a_2<FormSubmitter> provider;

  public AvailabilityRepositoryProvider(a_2<FormSubmitter> provider) {
    this.provider = provider;
  }

  public static AvailabilityRepositoryProvider create(a_2<FormSubmitter> provider) {
    return new AvailabilityRepositoryProvider(provider);
  }

  /**
   * Passes the provider itself rather than a resolved FormSubmitter, so no FormSubmitter is
   * obtained here.
   */
  public static CatalogAvailabilityApiRepository createInstance(a_2<FormSubmitter> provider) {
    return new CatalogAvailabilityApiRepository(provider);
  }

  @Override
  public CatalogAvailabilityApiRepository get() {
    return createInstance(provider);
  }
}
