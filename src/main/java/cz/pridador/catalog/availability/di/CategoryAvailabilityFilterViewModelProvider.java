/*
 * Dagger factory for the category availability filter's ViewModelCreator. get() resolves an
 * AvailabilityRepository, a GpsPositionRepository and a NavigationActionResolver from its three
 * providers. It passes them in that order to
 * CatalogAvailabilityModule.provideCategoryAvailabilityFilterViewModel through newInstance.
 * Construction only stores the providers, and nothing is resolved until get() is called.
 */
package cz.pridador.catalog.availability.di;

import cz.pridador.base.location.repository.GpsPositionRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.catalog.availability.repository.AvailabilityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.navigation.resolve.NavigationActionResolver;

public final class CategoryAvailabilityFilterViewModelProvider implements Factory<ViewModelCreator<?>> {
  private final javax.inject.Provider<AvailabilityRepository> availabilityRepositoryProvider;

  private final javax.inject.Provider<GpsPositionRepository> locationRepositoryProvider;

  /**
   * Supplies the NavigationActionResolver passed as the third module argument.
   */
  private final javax.inject.Provider<NavigationActionResolver> filterProvider;

  public CategoryAvailabilityFilterViewModelProvider(
      javax.inject.Provider<AvailabilityRepository> availabilityRepositoryProvider,
      javax.inject.Provider<GpsPositionRepository> locationRepositoryProvider,
      javax.inject.Provider<NavigationActionResolver> filterProvider) {
    this.availabilityRepositoryProvider = availabilityRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.filterProvider = filterProvider;
  }

  /**
   * Static entry point equivalent to the constructor; it stores the providers without resolving
   * them.
   */
  public static CategoryAvailabilityFilterViewModelProvider create(
      javax.inject.Provider<AvailabilityRepository> availabilityRepositoryProvider,
      javax.inject.Provider<GpsPositionRepository> locationRepositoryProvider,
      javax.inject.Provider<NavigationActionResolver> filterProvider) {
    return new CategoryAvailabilityFilterViewModelProvider(availabilityRepositoryProvider, locationRepositoryProvider, filterProvider);
  }

  public static ViewModelCreator<?> newInstance(AvailabilityRepository availabilityRepository,
      GpsPositionRepository locationRepository, NavigationActionResolver filter) {
    // Throws a NullPointerException instead of returning null if the module method yields null.
    return Preconditions.checkNotNullFromProvides(CatalogAvailabilityModule.provideCategoryAvailabilityFilterViewModel(availabilityRepository, locationRepository, filter));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Each call queries all three providers afresh, so instance sharing across calls depends on
    // how they are scoped.
    return newInstance(availabilityRepositoryProvider.get(), locationRepositoryProvider.get(), filterProvider.get());
  }
}
