package cz.pridador.catalog.availability.di;

import cz.pridador.base.location.repository.GpsPositionRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.catalog.availability.repository.AvailabilityRepository;

import hu.f_2;
import hu.i_2;

import app.navigation.resolve.NavigationActionResolver;

/**
 * Builds a view-model creator from three dependencies, fetching each from its provider on every
 * get().
 */
public final class CategoryAvailabilityFilterViewModelProvider implements f_2<ViewModelCreator<?>> {
  private final wu.a_2<AvailabilityRepository> availabilityRepositoryProvider;

  private final wu.a_2<GpsPositionRepository> locationRepositoryProvider;

  /**
   * Despite its name, this supplies the NavigationActionResolver passed on as filter.
   */
  private final wu.a_2<NavigationActionResolver> filterProvider;

  public CategoryAvailabilityFilterViewModelProvider(
      wu.a_2<AvailabilityRepository> availabilityRepositoryProvider,
      wu.a_2<GpsPositionRepository> locationRepositoryProvider,
      wu.a_2<NavigationActionResolver> filterProvider) {
    this.availabilityRepositoryProvider = availabilityRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.filterProvider = filterProvider;
  }

  public static CategoryAvailabilityFilterViewModelProvider create(
      wu.a_2<AvailabilityRepository> availabilityRepositoryProvider,
      wu.a_2<GpsPositionRepository> locationRepositoryProvider,
      wu.a_2<NavigationActionResolver> filterProvider) {
    return new CategoryAvailabilityFilterViewModelProvider(availabilityRepositoryProvider, locationRepositoryProvider, filterProvider);
  }

  public static ViewModelCreator<?> newInstance(AvailabilityRepository availabilityRepository,
      GpsPositionRepository locationRepository, NavigationActionResolver filter) {
    // Argument order must match the module method: availability repository, location repository,
    // then resolver.
    return i_2.d(CatalogAvailabilityModule.provideCategoryAvailabilityFilterViewModel(availabilityRepository, locationRepository, filter));
  }

  @Override
  public ViewModelCreator<?> get() {
    return newInstance(availabilityRepositoryProvider.get(), locationRepositoryProvider.get(), filterProvider.get());
  }
}
