/*
 * Supplies SatelliteRepository through the static HomepageModule.provideSatelliteRepository. Each
 * get() resolves Context and Meta from their Providers but passes the SatellitesApi Provider
 * itself. Whether and when the API is resolved is therefore left to the code that receives that
 * Provider.
 */
package cz.pridador.media.homepage.di;

import android.content.Context;

import cz.pridador.base.utils.navigation.model.data.Meta;
import cz.pridador.media.homepage.repository.SatelliteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.media.satellites.SatellitesApi;

import javax.inject.Provider;

public final class SatelliteRepositoryFactory implements Factory<SatelliteRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<Meta> metaProvider;

  private final Provider<SatellitesApi> satelliteServiceProvider;

  public SatelliteRepositoryFactory(Provider<Context> contextProvider,
      Provider<Meta> metaProvider, Provider<SatellitesApi> satelliteServiceProvider) {
    this.contextProvider = contextProvider;
    this.metaProvider = metaProvider;
    this.satelliteServiceProvider = satelliteServiceProvider;
  }

  public static SatelliteRepositoryFactory create(Provider<Context> contextProvider,
      Provider<Meta> metaProvider, Provider<SatellitesApi> satelliteServiceProvider) {
    return new SatelliteRepositoryFactory(contextProvider, metaProvider, satelliteServiceProvider);
  }

  /**
   * satelliteService stays a Provider, unlike context and meta, which arrive already resolved.
   */
  public static SatelliteRepository provideSatelliteRepository(Context context, Meta meta,
      Provider<SatellitesApi> satelliteService) {
    // A null repository from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(HomepageModule.provideSatelliteRepository(context, meta, satelliteService));
  }

  @Override
  public SatelliteRepository get() {
    return provideSatelliteRepository(contextProvider.get(), metaProvider.get(), satelliteServiceProvider);
  }
}
