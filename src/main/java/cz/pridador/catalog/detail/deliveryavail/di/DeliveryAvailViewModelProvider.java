/*
 * Produces the ViewModelCreator for the delivery availability screen: get resolves a
 * GalsaLixRepository and a GpsPositionRepository from the stored providers and passes both to
 * DeliveryAvailModule.provideDeliveryAvailViewModel. Unlike the service factories, the module here
 * gets resolved instances, not providers, so both dependencies are fetched at the moment get is
 * called.
 */
package cz.pridador.catalog.detail.deliveryavail.di;

import cz.pridador.base.location.repository.GpsPositionRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.catalog.detail.deliveryavail.repository.GalsaLixRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeliveryAvailViewModelProvider implements Factory<ViewModelCreator<?>> {
  private final Provider<GalsaLixRepository> repositoryProvider;

  private final Provider<GpsPositionRepository> locationProvider;

  public DeliveryAvailViewModelProvider(Provider<GalsaLixRepository> repositoryProvider,
      Provider<GpsPositionRepository> locationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.locationProvider = locationProvider;
  }

  public static DeliveryAvailViewModelProvider create(
      Provider<GalsaLixRepository> repositoryProvider,
      Provider<GpsPositionRepository> locationProvider) {
    return new DeliveryAvailViewModelProvider(repositoryProvider, locationProvider);
  }

  public static ViewModelCreator<?> createInstance(GalsaLixRepository repository,
      GpsPositionRepository gpsPositionRepository) {
    // A null result from the module method is turned into a NullPointerException here instead of
    // being returned.
    return Preconditions.checkNotNullFromProvides(DeliveryAvailModule.provideDeliveryAvailViewModel(repository, gpsPositionRepository));
  }

  @Override
  public ViewModelCreator<?> get() {
    return createInstance(repositoryProvider.get(), locationProvider.get());
  }
}
