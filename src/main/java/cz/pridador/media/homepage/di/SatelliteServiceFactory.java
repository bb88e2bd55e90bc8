package cz.pridador.media.homepage.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Converter;
import retrofit2.Retrofit;

import app.media.satellites.SatellitesApi;

import javax.inject.Provider;

public final class SatelliteServiceFactory implements Factory<SatellitesApi> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Converter.Factory> callFactoryProvider;

  public SatelliteServiceFactory(Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> callFactoryProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.callFactoryProvider = callFactoryProvider;
  }

  public static SatelliteServiceFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> callFactoryProvider) {
    return new SatelliteServiceFactory(retrofitBuilderProvider, callFactoryProvider);
  }

  /**
   * retrofitBuilder comes in as its provider, not resolved, while callFactory is resolved before
   * the module call.
   */
  public static SatellitesApi provideSatelliteService(
      Provider<Retrofit.Builder> retrofitBuilder, Converter.Factory callFactory) {
    return Preconditions.checkNotNullFromProvides(HomepageModule.provideSatelliteService(retrofitBuilder, callFactory));
  }

  @Override
  public SatellitesApi get() {
    // Only callFactoryProvider is queried here. retrofitBuilderProvider is passed on to the module
    // untouched.
    return provideSatelliteService(retrofitBuilderProvider, callFactoryProvider.get());
  }
}
