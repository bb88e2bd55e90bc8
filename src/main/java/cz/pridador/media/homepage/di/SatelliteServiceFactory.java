package cz.pridador.media.homepage.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.t_2;

import app.media.satellites.SatellitesApi;

import javax.inject.Provider;

public final class SatelliteServiceFactory implements Factory<SatellitesApi> {
  private final Provider<t_2.b_2> retrofitBuilderProvider;

  private final Provider<retrofit2.f_2.a_2> callFactoryProvider;

  public SatelliteServiceFactory(Provider<t_2.b_2> retrofitBuilderProvider,
      Provider<retrofit2.f_2.a_2> callFactoryProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.callFactoryProvider = callFactoryProvider;
  }

  public static SatelliteServiceFactory create(
      Provider<t_2.b_2> retrofitBuilderProvider,
      Provider<retrofit2.f_2.a_2> callFactoryProvider) {
    return new SatelliteServiceFactory(retrofitBuilderProvider, callFactoryProvider);
  }

  /**
   * retrofitBuilder comes in as its provider, not resolved, while callFactory is resolved before
   * the module call.
   */
  public static SatellitesApi provideSatelliteService(
      Provider<t_2.b_2> retrofitBuilder, retrofit2.f_2.a_2 callFactory) {
    return Preconditions.checkNotNullFromProvides(HomepageModule.provideSatelliteService(retrofitBuilder, callFactory));
  }

  @Override
  public SatellitesApi get() {
    // Only callFactoryProvider is queried here. retrofitBuilderProvider is passed on to the module
    // untouched.
    return provideSatelliteService(retrofitBuilderProvider, callFactoryProvider.get());
  }
}
