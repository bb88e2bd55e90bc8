package cz.pridador.catalog.detail.deliveryavail.di;

import cz.pridador.base.location.repository.GpsPositionRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.catalog.detail.deliveryavail.repository.GalsaLixRepository;
import hu.f_2;
import hu.i_2;
import wu.a_2;

/**
 * Supplies the delivery availability ViewModelCreator. Both providers are stored as given and
 * resolved only inside get().
 */
public final class DeliveryAvailViewModelProvider implements f_2<ViewModelCreator<?>> {
  private final a_2<GalsaLixRepository> repositoryProvider;

  private final a_2<GpsPositionRepository> locationProvider;

  public DeliveryAvailViewModelProvider(a_2<GalsaLixRepository> repositoryProvider,
      a_2<GpsPositionRepository> locationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.locationProvider = locationProvider;
  }

  public static DeliveryAvailViewModelProvider create(
      a_2<GalsaLixRepository> repositoryProvider,
      a_2<GpsPositionRepository> locationProvider) {
    return new DeliveryAvailViewModelProvider(repositoryProvider, locationProvider);
  }

  /**
   * Unlike the service providers, this takes resolved instances, so direct callers pass the
   * objects themselves.
   */
  public static ViewModelCreator<?> createInstance(GalsaLixRepository repository,
      GpsPositionRepository gpsPositionRepository) {
    return i_2.d(DeliveryAvailModule.provideDeliveryAvailViewModel(repository, gpsPositionRepository));
  }

  @Override
  public ViewModelCreator<?> get() {
    // The arguments follow createInstance's order, and because the two types differ a swap fails
    // to compile.
    return createInstance(repositoryProvider.get(), locationProvider.get());
  }
}
