/*
 * Builds a CatalogAvailabilityApiRepository for Dagger. It hands the repository the FormSubmitter
 * provider itself rather than a resolved FormSubmitter, so the repository decides when, and how
 * often, to obtain one.
 */
package cz.pridador.catalog.availability.repository;

import cz.pridador.base.form.api.FormSubmitter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AvailabilityRepositoryProvider implements Factory<CatalogAvailabilityApiRepository> {
  private final Provider<FormSubmitter> provider;

  public AvailabilityRepositoryProvider(Provider<FormSubmitter> provider) {
    this.provider = provider;
  }

  public static AvailabilityRepositoryProvider create(Provider<FormSubmitter> provider) {
    return new AvailabilityRepositoryProvider(provider);
  }

  public static CatalogAvailabilityApiRepository createInstance(Provider<FormSubmitter> provider) {
    return new CatalogAvailabilityApiRepository(provider);
  }

  @Override
  public CatalogAvailabilityApiRepository get() {
    // A fresh repository is constructed on every call; nothing here caches it.
    return createInstance(provider);
  }
}
