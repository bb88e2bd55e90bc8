/*
 * Supplies the SatellitesApi service from the static HomepageModule.provideSatelliteService, using
 * Retrofit pieces taken from two Providers. The constructor and create only store the providers,
 * so no Retrofit object is touched until get() runs, and nothing is cached between calls.
 */
package cz.pridador.media.homepage.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Converter;
import retrofit2.Retrofit;

import app.media.satellites.SatellitesApi;

import javax.inject.Provider;

public final class SatelliteServiceFactory implements Factory<SatellitesApi> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  /**
   * Queried on every get(), so each SatellitesApi request obtains a Converter.Factory from this
   * provider again.
   */
  private final Provider<Converter.Factory> converterFactoryProvider;

  public SatelliteServiceFactory(Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  public static SatelliteServiceFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new SatelliteServiceFactory(retrofitBuilderProvider, converterFactoryProvider);
  }

  /**
   * retrofitBuilder comes in as its provider, not resolved, while converterFactory is resolved before
   * the module call.
   */
  public static SatellitesApi provideSatelliteService(
      Provider<Retrofit.Builder> retrofitBuilder, Converter.Factory converterFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // of get() never receive a null service.
    return Preconditions.checkNotNullFromProvides(HomepageModule.provideSatelliteService(retrofitBuilder, converterFactory));
  }

  @Override
  public SatellitesApi get() {
    // Only converterFactoryProvider is queried here. retrofitBuilderProvider is passed on to the module
    // untouched.
    return provideSatelliteService(retrofitBuilderProvider, converterFactoryProvider.get());
  }
}
