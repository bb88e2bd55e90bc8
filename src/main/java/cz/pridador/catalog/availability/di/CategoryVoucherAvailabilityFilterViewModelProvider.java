package cz.pridador.catalog.availability.di;

import cz.pridador.base.location.repository.GpsPositionRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.catalog.availability.repository.AvailabilityRepository;

import hu.f_2;
import hu.i_2;

/**
 * Same as the category filter provider, but without a navigation resolver.
 */
public final class CategoryVoucherAvailabilityFilterViewModelProvider implements f_2<ViewModelCreator<?>> {
  private final wu.a_2<AvailabilityRepository> availabilityRepositoryProvider;

  private final wu.a_2<GpsPositionRepository> locationRepositoryProvider;

  public CategoryVoucherAvailabilityFilterViewModelProvider(
      wu.a_2<AvailabilityRepository> availabilityRepositoryProvider,
      wu.a_2<GpsPositionRepository> locationRepositoryProvider) {
    this.availabilityRepositoryProvider = availabilityRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static CategoryVoucherAvailabilityFilterViewModelProvider create(
      wu.a_2<AvailabilityRepository> availabilityRepositoryProvider,
      wu.a_2<GpsPositionRepository> locationRepositoryProvider) {
    return new CategoryVoucherAvailabilityFilterViewModelProvider(availabilityRepositoryProvider, locationRepositoryProvider);
  }

  public static ViewModelCreator<?> newInstance(AvailabilityRepository availabilityRepository,
      GpsPositionRepository locationRepository) {
    // The repositories are passed in module-method order, availability first, then location.
    return i_2.d(CatalogAvailabilityModule.provideCategoryVoucherAvailabilityFilterViewModel(availabilityRepository, locationRepository));
  }

  @Override
  public ViewModelCreator<?> get() {
    return newInstance(availabilityRepositoryProvider.get(), locationRepositoryProvider.get());
  }
}
