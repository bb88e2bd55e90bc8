package cz.pridador.media.homepage.di;

import hu.f_2;
import hu.i_2;

import retrofit2.t_2;

import app.media.satellites.SatellitesApi;

import wu.a_2;

public final class SatelliteServiceFactory implements f_2<SatellitesApi> {
  private final a_2<t_2.b_2> retrofitBuilderProvider;

  private final a_2<retrofit2.f_2.a_2> callFactoryProvider;

  public SatelliteServiceFactory(a_2<t_2.b_2> retrofitBuilderProvider,
      a_2<retrofit2.f_2.a_2> callFactoryProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.callFactoryProvider = callFactoryProvider;
  }

  public static SatelliteServiceFactory create(
      a_2<t_2.b_2> retrofitBuilderProvider,
      a_2<retrofit2.f_2.a_2> callFactoryProvider) {
    return new SatelliteServiceFactory(retrofitBuilderProvider, callFactoryProvider);
  }

  /**
   * retrofitBuilder comes in as its provider, not resolved, while callFactory is resolved before
   * the module call.
   */
  public static SatellitesApi provideSatelliteService(
      a_2<t_2.b_2> retrofitBuilder, retrofit2.f_2.a_2 callFactory) {
    return i_2.d(HomepageModule.provideSatelliteService(retrofitBuilder, callFactory));
  }

  @Override
  public SatellitesApi get() {
    // Only callFactoryProvider is queried here. retrofitBuilderProvider is passed on to the module
    // untouched.
    return provideSatelliteService(retrofitBuilderProvider, callFactoryProvider.get());
  }
}
