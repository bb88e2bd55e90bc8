/*
 * Dagger factory for the voucher variant of the category availability filter's ViewModelCreator.
 * It resolves an AvailabilityRepository and a GpsPositionRepository in get() and passes them to
 * CatalogAvailabilityModule.provideCategoryVoucherAvailabilityFilterViewModel through newInstance.
 * Unlike the non-voucher factory, it takes no NavigationActionResolver.
 */
package cz.pridador.catalog.availability.di;

import cz.pridador.base.location.repository.GpsPositionRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.catalog.availability.repository.AvailabilityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryVoucherAvailabilityFilterViewModelProvider implements Factory<ViewModelCreator<?>> {
  private final javax.inject.Provider<AvailabilityRepository> availabilityRepositoryProvider;

  private final javax.inject.Provider<GpsPositionRepository> locationRepositoryProvider;

  public CategoryVoucherAvailabilityFilterViewModelProvider(
      javax.inject.Provider<AvailabilityRepository> availabilityRepositoryProvider,
      javax.inject.Provider<GpsPositionRepository> locationRepositoryProvider) {
    this.availabilityRepositoryProvider = availabilityRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static CategoryVoucherAvailabilityFilterViewModelProvider create(
      javax.inject.Provider<AvailabilityRepository> availabilityRepositoryProvider,
      javax.inject.Provider<GpsPositionRepository> locationRepositoryProvider) {
    // Only stores the providers; nothing is resolved here.
    return new CategoryVoucherAvailabilityFilterViewModelProvider(availabilityRepositoryProvider, locationRepositoryProvider);
  }

  public static ViewModelCreator<?> newInstance(AvailabilityRepository availabilityRepository,
      GpsPositionRepository locationRepository) {
    // checkNotNullFromProvides throws a NullPointerException rather than passing on a null result
    // from the module method.
    return Preconditions.checkNotNullFromProvides(CatalogAvailabilityModule.provideCategoryVoucherAvailabilityFilterViewModel(availabilityRepository, locationRepository));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Both providers are queried on every call, so whether calls share repositories depends on how
    // those providers are scoped.
    return newInstance(availabilityRepositoryProvider.get(), locationRepositoryProvider.get());
  }
}
